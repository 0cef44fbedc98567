/*
 * Plays or shows the evidence file of the record passed in the extra "data". Photos (code 11) are
 * loaded into an ImageView with Glide. Codes 8, 9, 10 and 12 are set up in a JZVD player, with a
 * poster frame for video codes 9 and 12. JZVD's static orientation settings are changed on resume
 * and restored on pause, so they affect the player only while this screen is shown.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseTitleBarActivity;
import com.qualevio.evidence.app.entity.CertificateInfo;

@Route(path = "/evidence/EvidenceManagementLookActivity")
public class EvidenceManagementLookActivity extends BaseTitleBarActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_evidence_look);
  }

  /**
   * The toolbar home button closes the screen; the event still goes on to the base class.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == android.R.id.home) {
      finish();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    // Jzvd.backPress returns true when the player handled back itself, for example by leaving
    // fullscreen, so the screen stays open.
    if (Jzvd.backPress()) {
      return;
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Pause and resume write different values to Jzvd.FULLSCREEN_ORIENTATION; a change to one needs a matching change to
   * the other.
   */
  @Override protected void onPause() {
    super.onPause();
    // Stops and releases any playing video so it does not keep playing after the screen is left.
    Jzvd.releaseAllVideos();
    Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
  }

  @Override protected void onResume() {
    super.onResume();
    // Keeps fullscreen playback in portrait while this screen is in front.
    Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
  }

  @Override protected void initViews() {
    super.initViews();
    this.showBackButton();
    this.setTitle(R.string.label_evidence_view);
    JzvdStd jzVideo = findViewById(R.id.videoPlayer);
    LinearLayout voice = findViewById(R.id.audio);
    ImageView img = findViewById(R.id.imgv);
    CertificateInfo certificateInfo = (CertificateInfo) getIntent().getExtras().getSerializable("data");

    String path = certificateInfo.getFilePath();
    // The file path comes from the record. Only code 9 also routes the player's play control to
    // /me/ViewLookActivity with the path; any other code leaves every view at its layout default.
    switch (certificateInfo.getTrans()){
      case 11:
        jzVideo.setVisibility(View.GONE);
        voice.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);
        Glide.with(this)
            .load(path).into(img);
        break;
      case 12:
        jzVideo.setUp(path, "");
        jzVideo.posterImageView.setImageBitmap(extractVideoFrame(path));
        jzVideo.setVisibility(View.VISIBLE);
        voice.setVisibility(View.VISIBLE);
        img.setVisibility(View.GONE);
        break;
      case 8:
        jzVideo.setUp(path, "");
        jzVideo.setVisibility(View.VISIBLE);
        voice.setVisibility(View.VISIBLE);
        img.setVisibility(View.GONE);
        break;
      case 10:
        jzVideo.setUp(path, "");
        jzVideo.setVisibility(View.VISIBLE);
        voice.setVisibility(View.VISIBLE);
        img.setVisibility(View.GONE);
        break;
      case 9:
        jzVideo.setUp(path, "");
        jzVideo.posterImageView.setImageBitmap(extractVideoFrame(path));
        jzVideo.setVisibility(View.VISIBLE);
        voice.setVisibility(View.VISIBLE);
        img.setVisibility(View.GONE);
        jzVideo.findViewById(R.id.player).setOnClickListener(v -> {
          Bundle bundle = new Bundle();
          bundle.putString("data",path);
          navigateWithBundle("/me/ViewLookActivity", bundle);
        });
        break;
      default:
    }
  }

  /**
   * Returns a frame chosen by MediaMetadataRetriever, which can be null; setDataSource throws if
   * the path cannot be read. release() is declared to throw IOException, so it is caught here.
   */
  private Bitmap extractVideoFrame(String path){
    MediaMetadataRetriever mmr
        = new MediaMetadataRetriever();
    mmr.setDataSource(path);
    Bitmap bitmap= mmr.getFrameAtTime();
    try {
      mmr.release();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return bitmap;
  }

}
