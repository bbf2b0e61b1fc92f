/*
 * Bridges the Umeng push and share SDKs to JavaScript. InitPushAgent must run first, from the
 * Application, because it stores the PushAgent and ReactApplication in static fields that the push
 * methods and the message handler read. Notification messages carrying a page extra, and all
 * custom messages, go through notifyJS, which emits them on EasyNotify's default event while
 * MainActivity is in the foreground. Tag, alias and enable calls report back through Promise
 * adapters, and share and isInstall map a platform name onto a SHARE_MEDIA value.
 */
package com.meldelio.ax99box.umeng;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import com.meldelio.ax99box.R;
import com.meldelio.ax99box.push.impl.IPushInterface;
import com.meldelio.ax99box.tools.EasyNotify;
import com.meldelio.ax99box.tools.Utils;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class UmengManager extends ReactContextBaseJavaModule implements IPushInterface {
    /**
     * Shared by all instances and set only by InitPushAgent; the push methods below dereference
     * it, so calling them before initialisation throws NullPointerException.
     */
    static PushAgent myPushAgent=null;
    /**
     * Held weakly so the static field does not keep the Application alive; notifyJS uses it to
     * find the current React context.
     */
    static WeakReference<ReactApplication> myApp=null;
    public static Boolean IsAppRun=false;



    /**
     * Bound to the main looper in InitPushAgent; custom messages are handed to JavaScript on it.
     */
    static Handler handler=null;
    public static void InitPushAgent(PushAgent agent,Application context){
        myPushAgent=agent;
        // The cast requires the Application passed in to implement ReactApplication, otherwise a
        // ClassCastException is thrown here.
        myApp=new WeakReference<ReactApplication>((ReactApplication)context);
        myPushAgent.setResourcePackageName("com.meldelio.ax99box");
        handler = new Handler(context.getMainLooper());
        UmengMessageHandler messageHandler=new UmengMessageHandler(){
            /**
             * 通知的回调方法（通知送达时会回调）
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                //调用super，会展示通知，不调用super，则不展示通知。
                Log.e("MsgNotify","notify common ");
                // A notification whose extras carry a page key is offered to JavaScript first; if
                // notifyJS accepts it, a click is recorded and the method returns before super, so
                // no system notification appears, and in every other case the default display
                // runs.
                if(msg.extra!=null){
                    String page=msg.extra.get("page");
                    if(page!=null){
                        boolean notifyProcessed=notifyJS(msg.extra,msg.title,msg.text);
                        if(notifyProcessed){
                            Log.e("MsgNotify","notify js succ ");
                            UTrack.getInstance(context.getApplicationContext()).trackMsgClick(msg);
                            return;
                        }
                        else {
                            Log.e("MsgNotify","notify js fail ");
                        }
                    }
                }

                super.dealWithNotificationMessage(context,msg);

            }
            /**
             * 自定义消息的回调方法
             */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Posting to the main-looper handler moves the forwarding off the SDK's callback
                // thread; the result of notifyJS is ignored, and the message is tracked as clicked
                // or dismissed according to clickOrDismiss.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("MsgNotify",msg.custom);
                        notifyJS(msg.extra,msg.title,msg.text);
                        if(msg.clickOrDismiss) {
                            //自定义消息的点击统计
                            UTrack.getInstance(context.getApplicationContext()).trackMsgClick(msg);
                        } else {
                            //自定义消息的忽略统计
                            UTrack.getInstance(context.getApplicationContext()).trackMsgDismissed(msg);
                        }
                    }
                });

            }

            /**
             * 自定义通知栏样式的回调方法
             */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                Notification.Builder builder = new Notification.Builder(context);
                // The notification uses the app's message layout, filling its title and
                // description views from the message, and setAutoCancel removes it once tapped.
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),R.layout.message);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);

                myNotificationView.setTextViewText(R.id.notification_desc, msg.text);
                builder.setContent(myNotificationView)
                        .setSmallIcon(R.mipmap.umeng_push_notification_default_small_icon)
                        .setTicker(msg.ticker)
                        .setAutoCancel(true);

                return builder.getNotification();

            }
        };
        myPushAgent.setMessageHandler(messageHandler);
        // Registration results are only logged; getDeviceToken later reads the id from the agent
        // rather than from this callback.
        myPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i("UMENG","device-succ-"+deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("UMENG","device-fail-"+s+","+s1);
            }
        });

    }

    /**
     * Weak reference to the React context used for emitting; the constructor sets it and notifyJS
     * refreshes it from the React instance manager whenever it has been cleared.
     */
    static WeakReference<ReactContext> myCont=null;
    private static boolean notifyJS(Map<String,String> data,String title,String text){
        try{
            // Each guard below returns false, which for notification messages makes the handler
            // fall back to the default display.
            if(myApp==null||data==null){
                return false;
            }

            if(myApp.get()==null){
                return false;
            }

            // When the stored context has been collected, the current one is fetched from the
            // ReactNativeHost; that can still be null before React starts, which the next check
            // catches.
            if(myCont==null||myCont.get()==null){
                myCont=new WeakReference(myApp.get().getReactNativeHost().getReactInstanceManager().getCurrentReactContext());
            }

            if(myCont.get()==null){
                return false;
            }

            // Messages go to JavaScript only while Utils.IsForeground reports MainActivity as
            // foreground; otherwise the caller decides what to show.
            if(!Utils.IsForeground(myCont.get(),"com.meldelio.ax99box.MainActivity")){
                return false;
            }

            // The payload starts with type PushMsg plus title and text, then every extra is copied
            // over it, so an extra named title wins: extras {page:'home', title:'x'} give title
            // 'x' and page 'home'.
            WritableMap params=EasyNotify.getNotifyMap(PushEvent);
            params.putString("title",title);
            params.putString("text",text);

            for (String key : data.keySet()) {
                params.putString(key,data.get(key));
            }

            String page=params.getString("page");
            // Checked again on the payload because custom messages reach this method without the
            // page test that notification messages get.
            if(page==null){
                return false;
            }

            EasyNotify.notifyJs(myCont.get(),null,params);
        }catch (Error err){
            return false;
        }
        return true;
    }

    public UmengManager(ReactApplicationContext reactContext) {
        super(reactContext);
        // Storing the bridge context lets the static notifyJS reach JavaScript without looking it
        // up.
        myCont=new WeakReference<ReactContext>(reactContext);



    }

    @Override
    public String getName() {
        return "UmengManager";
    }

    @ReactMethod
    public void isInstall(String type,Callback callback){
        SHARE_MEDIA media;
        // Unrecognised platform names fall back to QQ, so 'WEIXIN' is checked as QQ.
        switch (type){
            case "QQ":{media=SHARE_MEDIA.QQ;break;}
            case "QZONE":{media=SHARE_MEDIA.QZONE;break;}
            case "SINA":{media=SHARE_MEDIA.SINA;break;}
            default:{ media=SHARE_MEDIA.QQ;break;}
        }
        Boolean res=UMShareAPI.get(getCurrentActivity()).isInstall(getCurrentActivity(),media);
        callback.invoke(res);
    }

    @ReactMethod
    public void share(ReadableMap data,final Callback callback){
        // Reads url, title, description and platform as strings from the map; the thumbnail is
        // always the app's own mipmap image.
        UMWeb web = new UMWeb(data.getString("url"));
        web.setTitle(data.getString("title"));//标题
        web.setDescription(data.getString("description"));//描述
        UMImage thumb =  new UMImage(getCurrentActivity(), R.mipmap.app);
        web.setThumb(thumb);  //缩略图

        final String type=data.getString("platform");
        SHARE_MEDIA media;
        // Same mapping as isInstall: any name other than QZONE or SINA shares to QQ.
        switch (type){
            case "QQ":{media=SHARE_MEDIA.QQ;break;}
            case "QZONE":{media=SHARE_MEDIA.QZONE;break;}
            case "SINA":{media=SHARE_MEDIA.SINA;break;}
            default:{ media=SHARE_MEDIA.QQ;break;}
        }
        new ShareAction(getCurrentActivity())
                .setPlatform(media)//传入平台
                .withMedia(web).setCallback(new UMShareListener() {
            // onStart reports nothing; onResult, onError and onCancel each invoke the callback
            // with a message string, the error case appending the throwable's message.
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                callback.invoke("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                callback.invoke("分享出错:"+throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                callback.invoke("用户取消");
            }
        })//分享内容
        .share();
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        // Control values are what setNotificationPlay passes on; play values pick its case.
        constants.put("notifyPlayControlServer",0);
        constants.put("notifyPlayControlAll",1);
        constants.put("notifyPlayControlNone",2);
        // Sound 0, light 1 and vibrate 2 are taken from IPushInterface, so JavaScript and Java use
        // the same numbers.
        constants.put("notifyPlaySound",NotifyPlaySound);
        constants.put("notifyPlayVibrate",NotifyPlayVibrate);
        constants.put("notifyPlayLight",NotifyPlayLight);

        return constants;
    }

    /**
     * Adapts a tag-manager callback to a Promise: success resolves true, failure rejects with the
     * result's msg.
     */
    private TagManager.TCallBack getTagCb(final Promise promise){
        return new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                if(isSuccess){
                    promise.resolve(true);
                }else{
                    promise.reject(result.msg);
                }
            }
        };
    }

    /**
     * Same pattern for alias calls, rejecting with the SDK's message string.
     */
    private UTrack.ICallBack getTrackCb(final Promise promise){
        return new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                if(isSuccess){
                    promise.resolve(true);
                }else{
                    promise.reject(message);
                }
            }
        };
    }

    /**
     * Used for enable and disable: failure rejects with both strings joined by a colon, so ('1',
     * 'busy') gives '1:busy'.
     */
    private IUmengCallback getUmCb(final Promise promise){
        return new IUmengCallback() {
            @Override
            public void onSuccess() {
                promise.resolve(true);
            }

            @Override
            public void onFailure(String s, String e) {
                promise.reject(s+":"+e);
            }
        };
    }

    //添加标签
    @Override
    @ReactMethod
    public void addTag(String tag, Promise fn){

        // Each tag or alias call returns at once; the Promise settles later, when the SDK invokes
        // the adapter.
        myPushAgent.getTagManager().addTags(getTagCb(fn), tag);
    }

    //移除标签
    @Override
    @ReactMethod
    public void deleteTag(String tag, Promise fn){

        myPushAgent.getTagManager().deleteTags(getTagCb(fn), tag);
    }

    //添加alias
    @Override
    @ReactMethod
    public void addAlias(String alias, String aliasType, Promise fn){

        myPushAgent.addAlias(alias,aliasType,getTrackCb(fn));
    }

    //设置独占alias
    @Override
    @ReactMethod
    public void addExclusiveAlias(String alias, String  aliasType, Promise fn){

        // The exclusive form goes through the agent's setAlias, while addAlias above uses its
        // addAlias.
        myPushAgent.setAlias(alias,aliasType,getTrackCb(fn));
    }

    //移除alias
    @Override
    @ReactMethod
    public void deleteAlias(String alias, String  aliasType, Promise fn){

        myPushAgent.deleteAlias(alias,aliasType,getTrackCb(fn));
    }

    //silent mode
    @Override
    @ReactMethod
    public void setDisabled(Boolean disable, Promise fn){
      // The Boolean is unboxed here: true disables push, false enables it, and the Promise settles
      // from the SDK callback.
      if(disable){
          myPushAgent.disable(getUmCb(fn));
      }else{
          myPushAgent.enable(getUmCb(fn));
      }
    }

    //getDeviceToken
    @Override
    @ReactMethod
    public void getDeviceToken(Promise fn){

        // Resolves with whatever registration id the agent holds at call time; it does not wait
        // for the register callback in InitPushAgent.
        String deviceToken = myPushAgent.getRegistrationId();
        fn.resolve(deviceToken);
    }


    //setNoDisturbMode
    @Override
    @ReactMethod
    public void setNoDisturbMode(int start_hour,int start_minute,int end_hour, int end_minute, Promise fn){

        myPushAgent.setNoDisturbMode(start_hour,start_minute,end_hour,end_minute);
        // This setter takes no callback, so the Promise resolves true right after the call,
        // whatever the SDK does with the values.
        fn.resolve(true);
    }

    //setMuteDurationSeconds
    @Override
    @ReactMethod
    public void setMuteDurationSeconds(int second, Promise fn){

        myPushAgent.setMuteDurationSeconds(second);
        // Also resolves at once; the second count is passed on as given.
        fn.resolve(true);
    }

    //setDisplayNotificationNumber
    @Override
    @ReactMethod
    public void setDisplayNotificationNumber(int number, Promise fn){

        myPushAgent.setDisplayNotificationNumber(number);
        // Likewise resolves at once, with the number passed on unchanged.
        fn.resolve(true);
    }

    //set notify play
    @Override
    @ReactMethod
    public void setNotificationPlay(int notifyType, int controlType, Promise fn){
        // A play type other than sound, light or vibrate rejects and does not resolve.
        switch (notifyType){
            // These case labels compile because interface fields are implicitly static final
            // constants; for example notifyType 2 with controlType 1 calls
            // setNotificationPlayVibrate(1).
            case NotifyPlaySound:{
                myPushAgent.setNotificationPlaySound(controlType);
                break;
            }
            case NotifyPlayLight: {
                myPushAgent.setNotificationPlayLights(controlType);
                break;
            }
            case NotifyPlayVibrate: {
                myPushAgent.setNotificationPlayVibrate(controlType);
                break;
            }
            default:{
                fn.reject("unknown type");
                return;
            }
        }
        // Reached only after one of the three setters ran.
        fn.resolve(true);
    }
}
