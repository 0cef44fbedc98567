/*
 * Video-recording entry screen with an example link and a start button. The button's target
 * depends on the presenter's mode: mode 0 opens the video confirmation screen, mode 1 opens the
 * operator info screen with type 12, and any other mode does nothing.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.ZoneSelectView;
import com.qualevio.evidence.app.ui.presenter.VideoRecordingMainPersenter;

@Route(path = "/main/VideoRecordingActivity")
public class VideoRecordingMainActivity extends BaseCommonActivity<ZoneSelectView, VideoRecordingMainPersenter>
        implements ZoneSelectView  {
    @Override
    public void detachView() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recording_main);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.module_video_record);
        setRightButtonRes(R.string.title_video_show_example, v -> {
            Bundle data = new Bundle();
            data.putLong("DATA", 12);
            navigateWithBundle("/main/InstructionsShowActivity", data);
        });
        rightButton.setTextColor(getResources().getColor(R.color.bc_green_2D));
        findViewById(R.id.button_start_auth).setOnClickListener(v ->{
            // Mode is read on every tap, so a change in the presenter takes effect at the next
            // press.
            if(presenter.getMode()==0){
                navigate("/main/VideoRecordingSureActivity");
            } else if(presenter.getMode()==1){
                Bundle data = new Bundle();
                data.putInt(OperatorInfoActivity.typeKey, 12);
                navigateWithBundle("/main/OperatorInfoActivity", data);
            }

        });
    }

    @Override
    protected VideoRecordingMainPersenter createPresenter() {
        return new VideoRecordingMainPersenter();
    }
}
