package com.qualevio.evidence.app.ui.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseTitleBarActivity;
import com.qualevio.evidence.app.widget.MyJzvdStd;

/**
 * Plays the video whose address arrives in the "data" extra, full screen and without a title bar.
 * The back image closes the activity. Playback starts once the player view has been laid out.
 */
@Route(path = "/me/ViewLookActivity")
public class ViewLookActivity extends BaseTitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 去掉Activity上面的状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_view_look);
    }

    @Override
    protected void initViews() {
        super.initViews();
        final MyJzvdStd jzvdStd = this.findViewById(R.id.my_jz_video);
        // The activity already fills the screen, so the player's own full-screen button is hidden
        // but still takes its space.
        jzvdStd.fullscreenButton.setVisibility(View.INVISIBLE);
        View backview = this.findViewById(R.id.backImageView);
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        Bundle bundle = this.getIntent().getExtras();
        jzvdStd.setUp(bundle.getString("data"), "");
        // Starting through post delays playback until the player view is attached and laid out,
        // after setUp has supplied the address with an empty title.
        jzvdStd.post(() -> {
            jzvdStd.startVideo();
        });
    }


}
