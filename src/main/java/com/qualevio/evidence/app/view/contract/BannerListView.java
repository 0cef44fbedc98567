/*
 * Contract with one callback, showBanners, which receives a list of BannerInfo entries.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.BannerInfo;

import java.util.List;

public interface BannerListView extends MvpView {

    void showBanners(List<BannerInfo> data);

}
