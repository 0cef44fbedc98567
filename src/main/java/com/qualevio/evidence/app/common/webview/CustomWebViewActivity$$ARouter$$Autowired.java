/*
 * Fills CustomWebViewActivity's title, url and shareFlag fields from the custTitle, custUrl and
 * isShare string extras of its launching Intent. ARouter runs it when the activity calls inject,
 * and a missing extra leaves its field null.
 */
package com.qualevio.evidence.app.common.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustomWebViewActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CustomWebViewActivity substitute = (CustomWebViewActivity) target;
        substitute.title = substitute.getIntent().getStringExtra("custTitle");
        substitute.url = substitute.getIntent().getStringExtra("custUrl");
        substitute.shareFlag = substitute.getIntent().getStringExtra("isShare");
    }
}
