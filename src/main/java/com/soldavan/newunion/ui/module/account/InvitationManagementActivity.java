/*
 * Shows the invite-a-friend screen and shares the invitation link to WeChat. initViews slides the
 * share panel into view, creates and registers the WeChat API, and posts request XL1500. The reply
 * passes through responseHandler2, which fills shareUrl, shareTitle and shareContent and puts
 * imgUrl into the TextView. onClickInvitation then closes the screen, opens InvitationActivity, or
 * calls shareToWeixin with scene 0 or 1; that method builds a webpage message from the three
 * fields plus the encrypted user id. A share tapped before the reply arrives uses the empty
 * starting strings.
 */
package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.soldavan.newunion.R;
import com.soldavan.newunion.http.HttpUtil;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.util.DesSecurityUtil;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationManagementActivity extends BaseActivity implements IWXAPIEventHandler{


    private IWXAPI wxApi;
    @InjectView(R.id.activity_invitationmanagement_share_im) public TextView activity_invitationmanagement_share_im;
    @InjectView(R.id.activity_invitationmanagement_share_ll) public LinearLayout activity_invitationmanagement_share_ll;

    /**
     * The two WeChat buttons share one path and differ only in the scene number they pass on.
     */
    @OnClick({R.id.img_top_let,R.id.img_top_right,R.id.activity_invitaionmanagement_weixin_im,R.id.activity_invitaionmanagement_weixinfried_im}) public void onClickInvitation(View view){
       switch (view.getId()){
           case R.id.img_top_let:finish();break;
           case R.id.img_top_right:
               startActivity(new Intent(this,InvitationActivity.class));break;
           case R.id.activity_invitaionmanagement_weixin_im:shareToWeixin(0);break;
           case R.id.activity_invitaionmanagement_weixinfried_im:shareToWeixin(1);break;
       }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_invitationmanagement;
    }

    @Override
    public void initViews()
    {
        startShareAnimation();
        // The API is created and registered here, before any share button can reach sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        postWithLoading("https://www.platform.example/app.do?", buildRequestParams());
    }

    private RequestParams buildRequestParams()
    {
        return ReqMsg.getBaseParams("XL1500", toJson2(buildParamMap()));
    }

    /**
     * These three fields are filled by onJsonObjectSuccess from the XL1500 reply and read by
     * shareToWeixin; they stay empty until then.
     */
    String shareUrl = "";
    String shareTitle = "";
    String shareContent = "";
    /**
     * Token and userid come from prefs and are empty when absent. actId is taken from the
     * launching intent when present; otherwise a fixed default is sent.
     */
    public Map<String, String> buildParamMap() {
        Map<String, String> param = new HashMap<>();
        param.put("token",getPrefs().getString("token",""));
        param.put("userId",getPrefs().getString("userid",""));
        if(getIntent().hasExtra("actId")){
            param.put("actId", getIntent().getStringExtra("actId"));
        }else{
            param.put("actId", "88888888");
        }
        return param;
    }

    private void shareToWeixin(int position) {
        WXWebpageObject webpage = new WXWebpageObject();
        // If DES encryption throws, the plain userid is sent instead, because usid keeps its prefs
        // value.
        String usid = getPrefs().getString("userid","");
        try {
            usid = new DesSecurityUtil().encrypt(usid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webpage.webpageUrl = shareUrl + "?param=" + usid;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareContent;
        // Only the scene-1 share gets a thumbnail. It is decoded from the sharefried drawable and
        // packed by compressThumbnail without recycling the source.
        if (position == 1) {
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.sharefried);
            msg.thumbData = compressThumbnail(thumb, false);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is "webpage" followed by the current time in milliseconds, so shares sent in
        // different milliseconds get distinct tags.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // The button choice becomes the WeChat scene: under the SDK's constants, 0 is a chat
        // session and 1 is the timeline.
        req.scene = position;
        wxApi.sendReq(req);
    }


    private String buildTransaction(final String type) {
        // A null type yields only the bare millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response)
    {
        try {
            // All four strings come from the rspMsg object. A missing key stops the reads at that
            // point, leaving the later fields at their earlier values.
            JSONObject rspObject=response.getJSONObject("rspMsg");
            shareUrl = rspObject.getString("url");
            shareTitle = rspObject.getString("title");
            shareContent = rspObject.getString("content");
            // imgUrl is shown as text, not loaded as an image.
            activity_invitationmanagement_share_im.setText(rspObject.getString("imgUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Crops a square from the bitmap's top-left corner, its side being the shorter dimension,
     * scales it to 80 by 80 in RGB_565, and returns it as quality-100 JPEG bytes. For a 200 by 300
     * source, the crop runs from 0,0 to 200,200. The result bitmap is recycled before returning,
     * and the source too when recycle is true.
     */
    private static byte[] compressThumbnail(Bitmap bitmap, boolean recycle) {
        int WX_THUMB_SIZE = 80;
        Bitmap result = Bitmap.createBitmap(WX_THUMB_SIZE, WX_THUMB_SIZE, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);

        int width;
        int height;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            width = bitmap.getWidth();
            height = bitmap.getWidth();
        } else {
            width = bitmap.getHeight();
            height = bitmap.getHeight();
        }
        while (true) {
            canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(0, 0,
                    WX_THUMB_SIZE, WX_THUMB_SIZE), null);
            if (recycle) {
                bitmap.recycle();
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            result.compress(Bitmap.CompressFormat.JPEG, 100, output);
            result.recycle();

            byte[] thumb = output.toByteArray();
            try {
                output.close();
                return thumb;
            } catch (Exception e) {
                e.printStackTrace();
                width = bitmap.getHeight();
                height = bitmap.getHeight();
            }
        }
    }

    /**
     * 分享
     */
    private void startShareAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        // Moves Y from 300 pixels below the panel's place to 0 while X stays fixed, so the panel
        // slides up into position over 600 ms.
        TranslateAnimation slideLeftOut = new TranslateAnimation(0, 0.0f, 300.0f, 0.0f);
        slideLeftOut.setDuration(600);
        animationSet.addAnimation(slideLeftOut);
        activity_invitationmanagement_share_ll.startAnimation(animationSet);
    }
    /**
     * Both getters read the default display's current metrics, in pixels.
     */
    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.heightPixels;
    }
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Shows the success toast for any response WeChat delivers here, whatever its result code.
     */
    @Override
    public void onResp(BaseResp resp) {
        Toast.makeText(InvitationManagementActivity.this,"分享成功",3).show();
    }

    /**
     * Handler used by postWithLoading below. Each object reply is first checked for a busCode:
     * "9006" calls goToLogin, and any other code goes to onJsonObjectSuccess, as does a reply
     * without an rspMsg object or busCode. Array and string replies and both failure kinds are
     * passed to the base hooks.
     */
    JsonHttpResponseHandler responseHandler2 = new JsonHttpResponseHandler(){

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            try {
                JSONObject obj = response.getJSONObject("rspMsg");
                String busCode = obj.getString("busCode");
                if ("9006".equals(busCode)){
                    goToLogin();
                }else{
                    onJsonObjectSuccess(statusCode, headers, response);
                }
            } catch (JSONException e) {
                onJsonObjectSuccess(statusCode, headers, response);
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
            onJsonArraySuccess(statusCode, headers, response);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            onStringSuccess(statusCode, headers, responseString);
        }

        // JSON failure bodies pass on only the status code, while the string failure passes all
        // four values.
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                      JSONArray errorResponse) {
            onRequestError(statusCode);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                      JSONObject errorResponse) {
            onRequestError(statusCode);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString,
                      Throwable throwable) {
            onRequestFailure(statusCode, headers, responseString, throwable);
        }


    };

    /**
     * Nothing is sent when checkNetwork returns false; otherwise the reply goes through
     * responseHandler2.
     */
    @Override
    public void postWithLoading(String url, RequestParams params) {
        if(checkNetwork()){
            HttpUtil.post(url,params, responseHandler2);
        }
    }
}
