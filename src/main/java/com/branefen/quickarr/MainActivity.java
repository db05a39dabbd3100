/*
 * Connects a Unity game to a platform SDK reached through the Sdk, User, Payment, Platform and
 * Extend singletons. onCreate forwards creation to the SDK and registers every SDK notifier. It
 * then shows the privacy dialog or checks storage permission, and the permission result starts
 * InitSDK. Unity calls the public methods (Login, Pay, SubmitUserInfo, OnGameQuit and others),
 * often with JSON strings. Each SDK outcome is turned into a JSON message and sent back through
 * doCallBack. The fields isInitSDK, autoCallLogin and curRoleInfo, and the "permission_info"
 * preferences, carry state between these calls and callbacks.
 */
package com.branefen.quickarr;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.lanmaouc.BaseCallBack;
import com.lanmaouc.Extend;
import com.lanmaouc.Payment;
import com.lanmaouc.Platform;
import com.lanmaouc.Sdk;
import com.lanmaouc.User;
import com.lanmaouc.entity.GameRoleInfo;
import com.lanmaouc.entity.OrderInfo;
import com.lanmaouc.entity.UserInfo;
import com.lanmaouc.notifier.ExitNotifier;
import com.lanmaouc.notifier.InitNotifier;
import com.lanmaouc.notifier.LoginNotifier;
import com.lanmaouc.notifier.LogoutNotifier;
import com.lanmaouc.notifier.PayNotifier;
import com.lanmaouc.notifier.SwitchAccountNotifier;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PrivacyHelper.PrivacyEventListener, so the privacy dialog shown in onCreate reports
 * back through onAgreePrivacy or onRefusePrivacy.
 */
public class MainActivity extends UnityPlayerActivity implements PrivacyHelper.PrivacyEventListener{
	/**
	 * Keys used in the JSON messages to Unity: functionName names the Unity-side handler, message
	 * carries error text, and Result carries the quit outcome.
	 */
	static String
			CALL_BACK_FUNCTION_NAME = "functionName",
			CALL_BACK_MESSAGE_NAME = "message",
			CALL_BACK_RESULT = "Result";

	/**
	 * ProductCode and ProductKey are the two values passed to Sdk init in InitSDK.
	 */
	private String ProductCode = "YOUR_PRODUCT_CODE";

	private String ProductKey = "YOUR_PRODUCT_KEY";

	private String Callback_Key = "YOUR_CALLBACK_KEY";

	private String Md5_Key= "YOUR_MD5_KEY";

	/**
	 * Set by SubmitUserInfo and read by Pay; it stays null until the first role upload.
	 */
	private GameRoleInfo curRoleInfo;

	public static final String TAG = "QuickSdk";

	// SDK名字
	final static String SDK_NAME = "Quick";

	/**
	 * Becomes true only in onInitSuccess; Login and InitSDK both branch on it.
	 */
	private boolean isInitSDK = false;
	/**
	 * Set in onCreate; every lifecycle override forwards to the SDK only when it is true.
	 */
	private boolean isOnCreate = false;

	private boolean autoCallLogin = false;

	/**
	 * Lets SetQuickNotifiers register its notifiers only once per activity instance.
	 */
	private boolean isSetNotifiers = false;
	HwIntelligence hwIntelligence = null;
	private PrivacyHelper pvHelper;

	/**
	 * The "permission_info" file holds the privacy-agreed flag and one flag per denied permission;
	 * the single editor is shared by onAgreePrivacy and onRequestPermissionsResult.
	 */
	private SharedPreferences settings = null;
	private SharedPreferences.Editor editor = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		//获取权限情况
		pvHelper = new PrivacyHelper(this,this);
		hwIntelligence = new HwIntelligence(this);
		settings = getSharedPreferences("permission_info", MODE_PRIVATE);
		editor = settings.edit();
		//权限弹框
		isOnCreate = true;
		// SDK creation and notifier registration come before the privacy or permission step, so
		// the InitNotifier is already in place when any later InitSDK call completes.
		Sdk.getInstance().onCreate(this);
		SetQuickNotifiers();
		// The flag reads 0 until onAgreePrivacy stores 1, so the privacy dialog appears on each
		// launch until the user agrees; after that, launches go straight to the permission check.
		if(settings.getInt("is_first_come_info_app",0) == 0){
			String cid = Extend.getInstance().getExtrasConfig("cid");
			Log.v(TAG, "====cid====" + cid);
			pvHelper.showPrivacy(cid);
		}else {
			CheckPermissions();
		}
    }

	@Override
	public void onAgreePrivacy() {
		//更新同意状态
		editor.putInt("is_first_come_info_app", 1);
		// commit writes synchronously, so the agreed flag is saved before CheckPermissions may
		// open the system dialog.
		editor.commit();
		//再次召唤权限弹框
		CheckPermissions();
	}
	@Override
	public void onRefusePrivacy() {
		//没用权限直接退出游戏
		finish();
	}

	/**
	 * Requests storage permission with request code 1 only when it is not granted and no earlier
	 * denial is stored. For example, after one denial the stored value is 1 and no request is
	 * made. When no request is made, nothing here calls InitSDK; init then starts from the first
	 * Login. Any exception is swallowed.
	 */
	public void CheckPermissions(){
		//统一取得权限
		int is_first_come_permission = settings.getInt(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
		try {
					int storagePermission = ContextCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
										
					if(storagePermission != PackageManager.PERMISSION_GRANTED && is_first_come_permission == 0) {																					
						ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);																			
					}												
				}catch (Exception e){
												
			}
	}

	//统一初始化Sdk
	public void InitSDK(){
		// A repeat call replays the success path: Unity gets OnInitSucceed again, and a pending
		// auto-login runs.
		if (isInitSDK) {
			onInitSuccess();
			return;
		}

		// Init runs on the UI thread, and its outcome arrives through the InitNotifier registered
		// in SetQuickNotifiers.
		runOnUiThread(new Runnable() {
			public void run() {
				Sdk.getInstance().init(MainActivity.this, ProductCode, ProductKey);
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 1 matches the request made in CheckPermissions. Each denied permission is stored as
		// 1 so it is not asked again, and granted ones are left unchanged. InitSDK runs whether or
		// not anything was granted.
		if (requestCode == 1) {
			for(int i = 0; i < permissions.length; i++){
				if(grantResults[i] !=PackageManager.PERMISSION_GRANTED ) {
					editor.putInt(permissions[i], 1);
				}
			}
			editor.commit();
			InitSDK();//取得权限后可以调用SDK初始化
		}
	}

    @Override
    protected void onStart() {
        super.onStart();
		// The same isOnCreate guard is repeated in each lifecycle override below.
		if (isOnCreate) {
			Sdk.getInstance().onStart(this);
		}
    }

    @Override
    protected void onRestart() {
        super.onRestart();
		if (isOnCreate) {
			Sdk.getInstance().onRestart(this);
		}
    }

    @Override
    protected void onPause() {
        super.onPause();
		if (isOnCreate) {
			Sdk.getInstance().onPause(this);
		}
    }

    @Override
    protected void onResume() {
        super.onResume();
		if (isOnCreate) {
			Sdk.getInstance().onResume(this);
		}
    }

    @Override
    protected void onStop() {
        super.onStop();
		if (isOnCreate) {
			Sdk.getInstance().onStop(this);
		}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
		if (isOnCreate) {
			Sdk.getInstance().onDestroy(this);
		}
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		if (isOnCreate) {
			Sdk.getInstance().onNewIntent(intent);
		}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		if (isOnCreate) {
			Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
		}
    }

    /**
     * 设置SDK的各个回调接口
     */
    private void SetQuickNotifiers() {
		// Registering twice would replace the notifiers; the guard makes repeated calls no-ops.
		if (isSetNotifiers) {
			return;
		}

    	isSetNotifiers = true;
        Platform.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				//初始化sdk成功
				 onInitSuccess();
			}

			@Override
			public void onFailed(String code, String msg) {
				// A failure callback whose first argument equals this literal is treated as
				// success. Any other failure is sent to Unity; the next Login runs InitSDK again.
				if ("初始化成功".equals(code)) {
					onInitSuccess();
				} else {
					onInitFail(code);
				}
			}

		});

        Platform.getInstance().setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo info) {
                // Unity receives the account data first. Real-name verification is then queued on
                // the UI thread, and checkHuaWei runs on the callback's own thread.
                Log.v(TAG, "===onSuccess===");
                //登录成功
                onLoginSuccess(info.getUID(), info.getUserName(), info.getToken());
                verifyRealNameOnMainThread();
				checkHuaWei();
            }

            @Override
            public void onCancel() {
                Log.v(TAG, "===onCancel===");
                //用户取消登录
                onLoginCancel();
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.v(TAG, "===onFailed===");
                //登录失败
                onLoginFail(code);
            }
        });

        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {

            @Override
            public void onSuccess() {
                //玩家在浮点窗界面成功注销之后的回调
				onLogoutSuccess(null, null, null);
            }

            @Override
            public void onFailed(String code, String msg) {
                //玩家在浮点窗界面注销失败的回调
				onLogoutFail(code);
            }
        });
        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				onSwitchAccountSuccess(userInfo.getUID(), userInfo.getUserName(), userInfo.getToken());
			}

			@Override
			public void onCancel() {
				onSwitchAccountCancel();
			}

			@Override
			public void onFailed(String code, String msg) {
				onSwitchAccountFailed(code);
			}
		});
        Platform.getInstance().setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
				//支付成功
				onBuyProductSucceed(cpOrderId);

            }

            @Override
            public void onFailed(String cpOrderId, String errCode, String errMsg) {
				//支付失败
                onBuyProductFailed(errCode);
			}

            @Override
            public void onCancel(String cpOrderId) {
				//用户取消
                onBuyProductFailed("user cancel payment");
            }
        });

        Platform.getInstance().setExitNotifier(new ExitNotifier() {

            @Override
            public void onSuccess() {
                //退出游戏
				onQuitConfirmResultCallBack("success");
            }

            // A declined exit sends nothing to Unity.
            @Override
            public void onFailed(String code, String msg) {
                //取消退出游戏
            }
        });

    }

	/**
	 * Calls extended function 500 only where the channel supports it, and only logs its string
	 * result or its failure.
	 */
	public void checkHuaWei () {
		if (Extend.getInstance().isFunctionSupported(500)) {
			Extend.getInstance().callFunctionWithParamsCallBack(MainActivity.this, 500, new BaseCallBack() {
				@Override
				public void onSuccess(Object... args) {
					if (args != null && args.length == 1 && args[0] instanceof String) {
						Log.v(TAG, "callFunctionWithParamsCallBack: " + args[0]);
					} else {
						Log.v(TAG, "callFunctionWithParamsCallBack: get message failed");
					}

				}

				@Override
				public void onFailed(Object... args) {
					Log.v(TAG, "callFunctionWithParamsCallBack: onFailed");
				}
			});
		}
		// The tracking message is sent whether or not function 500 is supported.
		onTrackResult(hwIntelligence.getTrackInfo());
	}

    private void verifyRealNameOnMainThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                verifyRealName();
            }
        });
    }

    /**
     * Called through verifyRealNameOnMainThread after each login success, so it runs on the UI
     * thread.
     */
    private void verifyRealName() {
        // 游戏应该增加逻辑判断, 避免多次调用
        if (!Extend.getInstance().isFunctionSupported(105)) {
            // 只有在渠道支持的情况下才调用
            return;
        }

        Extend.getInstance().callFunctionWithParamsCallBack(MainActivity.this, 105, new BaseCallBack() {
            @Override
            public void onSuccess(Object... args) {
                if (args == null || args.length <= 0) {
                    return;
                }
                // The first callback argument is read as a JSONObject. Missing keys raise
                // JSONException, which is ignored, so the callback ends without sending anything
                // to Unity.
                JSONObject jsonObject = (JSONObject) args[0];
                Log.d(TAG, "=====verifyRealName=====" + jsonObject.toString());
                try {
                    String uid = jsonObject.getString("uid");
                    int age = jsonObject.getInt("age");
                    boolean realName = jsonObject.getBoolean("realName");
                    boolean resumeGame = jsonObject.getBoolean("resumeGame");
                    String other = jsonObject.getString("other");
                } catch (JSONException e) {

                }
            }

            @Override
            public void onFailed(Object... args) {
            }
        });
    }

    public void Login() {
        Log.d(TAG, "Login");
		// A call before init sets it true, so onInitSuccess logs in once. That nested Login call
		// sets it back to false, so the auto-login does not repeat.
		autoCallLogin = !isInitSDK;
		if (!isInitSDK) {
			InitSDK();
			// Login only triggers init here and returns. The real login request comes later from
			// onInitSuccess through autoCallLogin.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(MainActivity.this, "SDK初始化中,稍后再试", Toast.LENGTH_LONG).show();
				}
			});
			return;
		}

        runOnUiThread(new Runnable() {
            public void run() {
                User.getInstance().login(MainActivity.this);
            }
        });
    }

    public void Logout(){
        runOnUiThread(new Runnable() {
            public void run() {
                User.getInstance().logout(MainActivity.this);
            }
        });
    }

    /**
     * Parses the Unity purchase JSON; every listed key must be present, or JSONException reaches
     * the caller before any order is built.
     */
    public void Pay(String payparms) throws JSONException {
        Log.d(TAG, "充值");
        JSONObject jsonObject = new JSONObject(payparms);
		String productId = jsonObject.getString("productId");
		String billno = jsonObject.getString("billno");
        String roleId = jsonObject.getString("roleId");
        String roleName = jsonObject.getString("roleName");
        String level = jsonObject.getString("level");
		String server = jsonObject.getString("serverId");
		String serverName = jsonObject.getString("serverName");
		String balance = jsonObject.getString("balance");
        String currency = jsonObject.getString("currency");
		String vip = jsonObject.getString("vip");
		String price = jsonObject.getString("price");
		String productName = jsonObject.getString("productName");
		String extInfo = jsonObject.getString("extraInfo");
		// extraInfo must itself be a JSON string containing goods_id. The raw string is also
		// passed unchanged as the order's extras.
		JSONObject extradata = new JSONObject(extInfo);
		String goods_id=extradata.getString("goods_id");
        // For example, a price of "6.00" becomes an amount of 6.0 with count 1; a non-numeric
        // price throws NumberFormatException.
        double myPrice=Double.parseDouble(price);

		final GameRoleInfo currentRole = this.curRoleInfo;
        // A missing role only logs a warning; the order is still sent, with a null role.
        if(currentRole ==null){
            Log.w(TAG,"角色数据未上传");
        }
        final OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(billno);
        orderInfo.setGoodsName(productName);//商品名字传入商品名字
        orderInfo.setCount(1);
        orderInfo.setAmount(myPrice);
        orderInfo.setGoodsID(goods_id);
        orderInfo.setGoodsDesc(productName);
        orderInfo.setExtrasParams(extInfo);
        Payment.getInstance().pay(MainActivity.this, orderInfo, currentRole);
    }

    public void OnGameQuit() {
		// If the platform shows its own exit dialog, exit is requested directly. Otherwise a
		// native confirm dialog is shown, and only the positive button calls exit. The result
		// comes back through the ExitNotifier.
		if (Platform.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(this);
			return;
		}

        runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("退出")
                        .setMessage("是否退出游戏?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Sdk.getInstance().exit(MainActivity.this);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    /**
     * Builds a GameRoleInfo from the Unity role JSON; all listed keys are required, or
     * JSONException reaches the caller.
     */
    public void SubmitUserInfo(String roleData) throws JSONException {
        Log.d(TAG, "上传角色数据:" + roleData);
        JSONObject jsonObject = new JSONObject(roleData);

        String server = jsonObject.getString("serverId");
        String serverName = jsonObject.getString("serverName");
        String roleName = jsonObject.getString("roleName");
        String roleId = jsonObject.getString("roleId");
        String balance = jsonObject.getString("balance");
        String vip = jsonObject.getString("vip");
		String level = jsonObject.getString("level");
		// Party name and party ID are both read from "forceId".
		String partyName = jsonObject.getString("forceId");
		String roleCtime = jsonObject.getString("roleCreateTime"); 
		String partyId = jsonObject.getString("forceId");
		String gender = jsonObject.getString("sex");
		String Power = jsonObject.getString("power");
		String eventName = jsonObject.getString("sceneId");

        final GameRoleInfo role = new GameRoleInfo();
        role.setServerID(server);//区组ID
        role.setServerName(serverName);//区组名称
        role.setGameRoleName(roleName);//角色名称
        role.setGameRoleID(roleId);//角色ID
        role.setGameUserLevel(level);//角色等级
        role.setVipLevel(vip);//vip 等级
        role.setGameBalance(balance);//游戏币余额

		role.setGameUserLevel(level);//等级上传，1
		role.setPartyName(partyName);//帮派、公会名称上传，2
		role.setRoleCreateTime(roleCtime);//创角时间自定义上传，3
		role.setPartyId(partyId);//帮派，公会ID，4
		role.setGameRoleGender(gender);//角色性别，5
		role.setGameRolePower(Power);//角色战力，6
		
		// These role attributes are always sent as "0".
		role.setPartyRoleId("0");//帮派，公会角色ID上传，7
		role.setPartyRoleName("0");//帮派角色名称，8
		role.setProfessionId("0");//角色职业ID上传，9
		role.setProfession("0");//角色职业名称，10
		role.setFriendlist("0");//好友关系1，11
		
		// The call is marked as a first role creation only when sceneId is exactly "createRole".
		boolean ifFirstRole = "createRole".equals(eventName);//创角首次上传事件

		User.getInstance().setGameRoleInfo(this, role, ifFirstRole);//接口调用上传
		// Stored so that later Pay calls attach this role to the order.
		curRoleInfo = role;
		// Success is reported to Unity right after the call, without any SDK confirmation.
		onUploadQuickRoleInfoSuccess();

        Log.d(TAG, "SubmitUserInfo:" + ifFirstRole);
    }

	/**
	 * Returns versionCode as text, such as "12" for version code 12, or "0" if the package lookup
	 * throws.
	 */
	public String GetAppBuildVersion() {
		int version = 0;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
		}

		return version + "";
	}
	/**
	 * Sends the channel cid to Unity as a SetCid message.
	 */
	public void GetChannelID(){
		sendCid();
	}
	public void GetChannelType(){
	}


	/**
	 * Requires the string keys event_name and event_data and passes both to Extend.uploadNode.
	 */
	public void UploadCustomEvent(String eventData) throws JSONException {
        JSONObject jsonObject = new JSONObject(eventData);
        String event_name = jsonObject.getString("event_name");
        String event_data = jsonObject.getString("event_data");

		Extend.getInstance().uploadNode(MainActivity.this, event_name, event_data);
	}
    
    /**
     * (内部接口）初始化成功的回调方法
     */
    private void onInitSuccess(){
		// The flag must be set before the nested Login below; otherwise Login would see init as
		// unfinished and call InitSDK again, re-entering this method.
		isInitSDK = true;
		
    	final String cid = Extend.getInstance().getExtrasConfig("cid");
        Log.d(TAG, "cid：" + cid);
		Log.d(TAG,"initSDK回调初始化成功");
		JSONObject j = new JSONObject();
        try {
            j.put(CALL_BACK_FUNCTION_NAME, "OnInitSucceed");
			j.put("SdkName",SDK_NAME);
            j.put("cid", cid);

			// Login only queues work on the UI thread, so OnInitSucceed is still sent right after
			// it.
			if (autoCallLogin) {
				Login();
			}
        }catch (Exception e){
            e.printStackTrace();
        }

        doCallBack(j);
    }

    /**
     * Sends OnInitFailed with the SDK code; isInitSDK stays false.
     */
    private void onInitFail(String err_message){
    	JSONObject j = new JSONObject();
        try {
            j.put(CALL_BACK_FUNCTION_NAME, "OnInitFailed");
            j.put(CALL_BACK_MESSAGE_NAME, err_message);
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.d(TAG, "init failed=" + err_message);
        doCallBack(j);
    }

	/**
	 * Same cid and SdkName fields as OnInitSucceed, under the function name SetCid.
	 */
	private void sendCid() {
		final String cid = Extend.getInstance().getExtrasConfig("cid");
        Log.d(TAG, "cid：" + cid);

		JSONObject j = new JSONObject();

        try {
            j.put(CALL_BACK_FUNCTION_NAME, "SetCid");
			j.put("SdkName",SDK_NAME);
            j.put("cid", cid);
        }catch (Exception e){
            e.printStackTrace();
        }
        doCallBack(j);
	}

	/**
     * （内部接口）登陆成功后，将toekn等账户信息传给Unity进行验证
     */
    private void onLoginSuccess(String user_id, String user_name, String token){
    	JSONObject j = new JSONObject();
        try {
            j.put(CALL_BACK_FUNCTION_NAME, "OnLoginSucceed");
            j.put("userId", user_id);
            j.put("name", user_name);
            j.put("token", token);
        }catch (Exception e){
            e.printStackTrace();
        }

        doCallBack(j);
    }

    private void onLoginFail(String err_message){
    	JSONObject j = new JSONObject();
        try {
            j.put(CALL_BACK_FUNCTION_NAME, "OnLoginFailed");
            j.put(CALL_BACK_MESSAGE_NAME, err_message);
        }catch (Exception e){
            e.printStackTrace();
        }

        doCallBack(j);
    }
    private void onLoginCancel(){
    	JSONObject j = new JSONObject();
        try {
            j.put(CALL_BACK_FUNCTION_NAME, "OnLoginCancelled");
        }catch (Exception e){
            e.printStackTrace();
        }

        doCallBack(j);
    }

    private void onLogoutSuccess(String user_id, String user_name, String token){
    	JSONObject j = new JSONObject();
        try {
            j.put(CALL_BACK_FUNCTION_NAME, "OnLogoutSucceed");
            j.put("userId", user_id);
            j.put("name", user_name);
            j.put("token", token);
        }catch (Exception e){
            e.printStackTrace();
        }

        doCallBack(j);
    }

	private void onSwitchAccountSuccess(String userId, String userName, String token){
		JSONObject j = new JSONObject();
		try {
			j.put(CALL_BACK_FUNCTION_NAME, "OnSwitchAccountSuccess");
			j.put("userId", userId);
			j.put("name", userName);
			j.put("token", token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		doCallBack(j);
	}

	private void onSwitchAccountCancel(){
		JSONObject j = new JSONObject();
		try {
			j.put(CALL_BACK_FUNCTION_NAME, "OnSwitchAccountCancel");
		} catch (Exception e) {
			e.printStackTrace();
		}
		doCallBack(j);
	}

	/**
	 * Puts the error under "msg", while the other failure messages use the CALL_BACK_MESSAGE_NAME
	 * key.
	 */
	private void onSwitchAccountFailed(String err_message){
		JSONObject j = new JSONObject();
		try {
			j.put(CALL_BACK_FUNCTION_NAME, "OnSwitchAccountFailed");
			j.put("msg", err_message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		doCallBack(j);
	}


    private void onLogoutFail(String err_message){
    	JSONObject j = new JSONObject();
        try {
            j.put(CALL_BACK_FUNCTION_NAME, "OnLogoutFailed");
            j.put(CALL_BACK_MESSAGE_NAME, err_message);
        }catch (Exception e){
            e.printStackTrace();
        }
        doCallBack(j);
    }

    private void onBuyProductSucceed(String order_id){
    	JSONObject j = new JSONObject();
        try {
            j.put(CALL_BACK_FUNCTION_NAME, "OnBuyProductSucceed");
            j.put("OrderID", order_id);
        }catch (Exception e){
            e.printStackTrace();
        }

        doCallBack(j);
    }

    private void onBuyProductFailed(String err_message){
    	JSONObject j = new JSONObject();
        try {
            j.put(CALL_BACK_FUNCTION_NAME, "OnBuyProductFailed");
            j.put(CALL_BACK_MESSAGE_NAME, err_message);
        }catch (Exception e){
            e.printStackTrace();
        }

        doCallBack(j);
    }

    void onQuitConfirmResultCallBack(String resultStr){
    	JSONObject j = new JSONObject();
        Log.d(TAG, "========= onQuitConfirmResultCallBack =========");
        try {
            j.put(CALL_BACK_FUNCTION_NAME, "OnGameQuitConfirmResult");
            j.put(CALL_BACK_RESULT, resultStr);
        }catch (Exception e){
            e.printStackTrace();
        }

        doCallBack(j);
    }

    private void onUploadQuickRoleInfoSuccess(){
    	JSONObject j = new JSONObject();
        Log.d(TAG, "========= onUploadQuickRoleInfoSuccess =========");
        try {
            j.put(CALL_BACK_FUNCTION_NAME, "OnUploadQuickRoleInfoSuccess");
        }catch (Exception e){
            e.printStackTrace();
        }

        doCallBack(j);
    }

	/**
	 * Copies the three timing and track fields only when the map contains a "query" key; otherwise
	 * only functionName is sent. A null map throws inside the try, and the message still goes out
	 * with functionName alone.
	 */
	private void onTrackResult(Map<String, String> trackInfo) {
		JSONObject j = new JSONObject();
		try {
			j.put(CALL_BACK_FUNCTION_NAME, "OnHwTrackResult");
			if (trackInfo.containsKey("query")) {
				j.put("enter_ag_time", trackInfo.get("enter_ag_time"));
				j.put("start_download_time", trackInfo.get("start_download_time"));
				j.put("track_id", trackInfo.get("track_id"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		doCallBack(j);
	}

	/**
	 * Parses infoStr as a JSON object and adds functionName to it. Malformed input is logged, and
	 * nothing is sent.
	 */
	private void onIdsResult(String infoStr) {
		try {
			JSONObject j = new JSONObject(infoStr);
			j.put(CALL_BACK_FUNCTION_NAME, "OnIdsResult");
			doCallBack(j);
		} catch (JSONException e) {
			Log.d(TAG, "===onIdsResult json error===" + infoStr);
			e.printStackTrace();
		}
	}

    /**
     * Every message to Unity goes to the game object "SDKInterface", method "OnMessage", as one
     * JSON string.
     */
    private void doCallBack(JSONObject j) {
    	UnityPlayer.UnitySendMessage("SDKInterface", "OnMessage", j.toString());
    }

	/**
	 * Sends a PrintSDKLog message so a log line can be shown on the Unity side with its tag and
	 * text.
	 */
	private void PrintLuaLog(String tagName,String logInfo) {
		JSONObject j = new JSONObject();

        try {
            j.put(CALL_BACK_FUNCTION_NAME, "PrintSDKLog");
			j.put("tag",tagName);
            j.put("msg", logInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
        doCallBack(j);
	}

	public void joinQQGroup(String keyStr)
	{
		joinQQGroupInterface(keyStr);
	}

	/**
	 * Appends the key to a fixed group-join URI and starts a matching activity. If none can handle
	 * it, startActivity throws, a toast is shown, and false is returned.
	 */
	private boolean joinQQGroupInterface(String key) {
		Intent intent = new Intent();
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" +key));
		try {
			startActivity(intent);
		} catch (Exception e) {
			// 未安装手Q或安装的版本不支持
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(MainActivity.this, "未安装QQ", Toast.LENGTH_SHORT).show();
				}
			});
			return false;
		}
		return true;
	}
}
