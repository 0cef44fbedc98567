/*
 * Shares a web page to a WeChat chat or to the timeline. The constructor casts the context to
 * Activity, creates the WeChat API client with signature checking and registers the app id.
 * shareWebpage checks that the client is installed and the url is non-empty, builds the page
 * message, and hands it to a Glide load of the thumbnail. WxThumbTarget then calls sendMessage
 * with the loaded or placeholder bitmap, so the request goes out after shareWebpage has returned.
 * onResp turns the result code into a toast.
 */
package com.qualevio.common.lib.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.qualevio.common.lib.R;
import com.qualevio.common.lib.app.CommonApplication;
import com.qualevio.common.lib.util.ToastUtils;

public class WxShareHelper implements IWXAPIEventHandler {
    Activity activity;
    private IWXAPI api;

    public WxShareHelper(Context context) {
        activity = (Activity) context;
        api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wechat_app_id), true);
        // 将该app注册到微信
        api.registerApp(context.getString(R.string.wechat_app_id));
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Every branch overwrites this; codes other than the three listed, such as a failed send,
        // fall to the unknown message.
        int result = 0;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }

        ToastUtils.getInstance().show(activity.getString(result));
    }

    private String buildTransaction(final String type) {
        // Builds a per-request id from the type prefix and the current millisecond clock, such as
        // "text" followed by the clock digits; a null type gives the digits alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void shareWebpage(boolean isToSession, String title, String description, String webpageUrl, String image, @DrawableRes int placeholderResId) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.getInstance().show(R.string.weixin_errcode_deny);
            return;
        }
        if (webpageUrl == null || webpageUrl.length() == 0) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.title = title;
        msg.description = description;
        // 后面用于分享的图片
        RequestBuilder<Bitmap> builder = Glide.with(CommonApplication.getInstance()).asBitmap();
        builder.load(image);
        // The load uses the application context, so it follows the application lifecycle, not the
        // activity's; a null or failing image url still sends, with the placeholder as thumbnail.
        builder.into(new WxThumbTarget(this, placeholderResId, msg, isToSession));
    }

    final void sendMessage(WXMediaMessage msg, boolean isToSession, Bitmap mBitmap) {
        msg.setThumbImage(mBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        // true sends to a single chat, false to the timeline.
        req.scene = isToSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

}
