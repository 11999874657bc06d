/*
 * Gathers device, SIM, memory, version and channel details and offers game hooks as static
 * methods, nearly all of which read the shared AppActivity.context, so it must be set before they
 * are called. Operators are detected in two ways: getSimType classifies the subscriber ID by
 * prefix, while getPaycode passes the SIM operator code from getOperator through getOperatorByMnc
 * and maps the result to a pay code. Lua function ids given to loginGame or callbackLua are stored
 * in luaFuncCallback, then called and released on the GL thread. The channel number is read once
 * from an asset and cached in channelID, and the native declarations at the end are bound to
 * native code at run time.
 */
package com.zj.sms;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;

public class SMSInfo
{

    /**
     * Lazily set by getInstance; every other member is static and never uses it.
     */
    private static SMSInfo instance = null;

    /**
     * The sentinel -1 means the channel asset has not yet been read successfully, so getChannel
     * tries again while it stays -1.
     */
    public static int channelID = -1;

    /**
     * Holds the most recent Lua function id given to loginGame or callbackLua; no method in this
     * class reads it back.
     */
    public static int luaFuncCallback;

    private SMSInfo()
    {
    }

    public static SMSInfo getInstance()
    {
        if (instance == null)
        {
            instance = new SMSInfo();
        }
        return instance;

    }

    /**
     * Returns -1 when the subscriber ID is null or empty, or when its prefix matches none of the
     * listed codes, and otherwise 0, 1 or 2 as the comment below maps them; for example an ID
     * starting with 46001 gives 1.
     */
    public static int getSimType()
    {
        final TelephonyManager mManager = (TelephonyManager) AppActivity.context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = mManager.getSubscriberId();
        int simType = -1;
        /*
         * getSubscriberId中SIM卡的信息，SIM卡所唯一指定的编号 46000或者46002为移动，46001或者46006为联通，46003、46005或者46011为电信
         */
        if (IMSI == null || IMSI.equals(""))
        {
            Log.e("simType", "未检测到运营商");
            return simType;

        }
        if (IMSI.startsWith("46000") || IMSI.startsWith("46002"))
        {
            simType = 0;
            Log.i("simType", "中国移动");

        }
        else if (IMSI.startsWith("46001") || IMSI.startsWith("46006"))
        {
            simType = 1;
            Log.i("simType", "中国联通");
        }
        else if (IMSI.startsWith("46003") || IMSI.startsWith("46005") || IMSI.startsWith("46011"))
        {
            simType = 2;
            Log.i("simType", "中国电信");
        }
        return simType;
    }

    public static String getDeviceID()
    {
        final TelephonyManager mManager = (TelephonyManager) AppActivity.context.getSystemService(Context.TELEPHONY_SERVICE);
        return mManager.getDeviceId();
    }

    /**
     * A random version 4 UUID in its 36-character hyphenated form, new on every call.
     */
    public static String getRandomString()
    {
        return UUID.randomUUID().toString();
    }

    /**
     * True only when the SIM reports SIM_STATE_READY, so getOperator never reads the operator code
     * of a SIM that is absent or not ready.
     */
    private static boolean getSimState(Context context)
    {
        boolean simState = false;
        if (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() == TelephonyManager.SIM_STATE_READY)
        {
            simState = true;
        }
        return simState;
    }

    /**
     * Returns the SIM operator code (MCC followed by MNC digits) when the SIM is ready, and an
     * empty string otherwise, so callers never get null.
     */
    public static String getOperator(Context context)
    {
        String operator = "";
        if (getSimState(context))
        {
            operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
            if (null != operator)
            {
                return operator;
            }
        }
        return "";
    }

    /**
     * Maps an MCC+MNC string to the operator id used by getPaycode. Null or empty input gives 0,
     * and a non-numeric string leaves mccMnc at 0 after the failed parse, which reaches the
     * default and also gives 0. For example "46003" parses to 46003 and yields 2, while "46020"
     * and any unlisted code yield 0.
     */
    public static int getOperatorByMnc(String imsi)
    {
        if (TextUtils.isEmpty(imsi))
        {
            return 0;
        }
        // MCC + MNC as one number, e.g. 46000
        int mccMnc = 0;
        try
        {
            mccMnc = Integer.parseInt(imsi);
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        int operatorID;
        switch (mccMnc)
        {
            case 46000:
            case 46002:
                // 中国移动
                operatorID = 0;
                break;
            case 46001:
            case 46006:
                // 中国联通
                operatorID = 1;
                break;
            case 46003:
            case 46005:
            case 46011:
                // 中国电信
                operatorID = 2;
                break;
            case 46020:
                // 中国铁通
                operatorID = 0;
                break;
            default:
                operatorID = 0;
                break;
        }
        return operatorID;
    }

    /**
     * Ignores its argument and derives the operator from the SIM through getOperator and
     * getOperatorByMnc; because those give 0 for a missing SIM or an unknown code, such devices
     * take the case 0 branch.
     */
    public static String getPaycode(int operator)
    {
        String paycode = "";
        int mnc = getOperatorByMnc(getOperator(AppActivity.context));
        switch (mnc)
        {
            // 移动
            case 0:
            {
                Random rd = new Random();
                // nextInt(2) returns 0 or 1, so each of the two codes is picked about half the
                // time.
                int input = rd.nextInt(2);
                if (input > 0)
                {
                    paycode = "30000897356904";
                }
                else
                {
                    paycode = "002";
                }
                break;
            }
            // 联通
            case 1:
                paycode = "004";
                break;
            // 电信
            case 2:
                paycode = "5245217";
                break;
        }
        return paycode;
    }

    public static boolean checkString(String strInfo)
    {
        Log.v("checkString", strInfo);
        return SensitiveWordFilter.getWordFilter().checkString(strInfo);
    }

    public static ClassLoader getClassLoader()
    {
        return AppActivity.context.getClassLoader();
    }

    public static void exitGame()
    {
        AppActivity.exit();
    }

    /**
     * Reports success at once with no login step; callbackLua releases the function after this
     * single call, so Lua must pass a fresh function id each time.
     */
    public static void loginGame(int funcID)
    {
        luaFuncCallback = funcID;
        callbackLua("SUCCESS", funcID);
    }

    /**
     * Turns getSimType into a two-letter code; -1 (no SIM or an unknown prefix) matches no case
     * and leaves the empty string.
     */
    public static String getSimStr()
    {
        String simType = "";
        switch (getSimType())
        {
            case 0:
                // 中国移动
                simType = "YD";
                break;
            case 1:
                // 中国联通
                simType = "LT";
                break;
            case 2:
                // 中国电信
                simType = "DX";
                break;
        }
        return simType;
    }

    /**
     * Same value as getSimType: -1, 0, 1 or 2.
     */
    public static int getAboutType()
    {
        return getSimType();
    }

    public static void getMoreGame()
    {
    }

    /**
     * Reads at most 32 bytes from the Channel.txt asset; trim strips the unused zero bytes and any
     * whitespace before parsing. For example a file holding "12\n" becomes "12\n" followed by 29
     * zero bytes, which trims to "12" and gives 12. On IOException channelID stays -1, so the next
     * call tries again.
     */
    public static int getChannel()
    {
        if (channelID == -1)
        {
            try
            {
                byte[] by = new byte[32];
                InputStream channelFile = AppActivity.context.getAssets().open("Channel.txt");
                channelFile.read(by);
                channelFile.close();
                channelID = Integer.parseInt(new String(by).trim());
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return channelID;
    }

    /**
     * Divides the available bytes by 1048576 (1024 * 1024) to give whole megabytes, rounded down;
     * for example 1610612736 bytes gives 1536.
     */
    public static int getAvailMemory()
    {// 获取android当前可用内存大小
        ActivityManager am = (ActivityManager) AppActivity.context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        long sum = mi.availMem / 1048576L;
        return (int) sum;
    }

    /**
     * The first line of /proc/meminfo has the total in KB as its second whitespace-separated
     * field; for example "MemTotal: 3934712 kB" splits into three fields and gives 3934712 / 1024
     * = 3842. On IOException the total stays 0, so 0 is returned.
     */
    public static int getTotalMemory()
    {
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件
        String firstLine;
        String[] fields;
        long initial_memory = 0;
        try
        {
            FileReader fileReader = new FileReader(memInfoPath);
            BufferedReader reader = new BufferedReader(fileReader, 8192);
            firstLine = reader.readLine();// 读取meminfo第一行，系统总内存大小
            fields = firstLine.split("\\s+");
            for (String num : fields)
            {
                Log.i(firstLine, num + "\t");
            }
            initial_memory = Integer.parseInt(fields[1]);// 获得系统总内存，单位是KB
            reader.close();

        }
        catch (IOException e)
        {
        }
        // KB -> MB
        return (int) (initial_memory / 1024);
    }

    /**
     * Returns the versionName of this app's own package as the package manager records it.
     */
    public static String getVersion()
    {
        PackageManager manager = AppActivity.context.getPackageManager();
        PackageInfo info = null;
        try
        {
            info = manager.getPackageInfo(AppActivity.context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return info.versionName;
    }

    /**
     * Opens the app's store page with an ACTION_VIEW intent only when some activity resolves it,
     * because startActivity throws when nothing can handle the intent. If nothing resolves, the
     * same data is set and checked once more, and if that also fails a toast is shown instead.
     */
    public static void rateGame()
    {
        Log.v("AngerOfStick", "RateGame...ing");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AppActivity.context.getPackageName()));
        if (intent.resolveActivity(AppActivity.context.getPackageManager()) != null)
        {
            AppActivity.context.startActivity(intent);
        }
        else
        {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppActivity.context.getPackageName()));
            if (intent.resolveActivity(AppActivity.context.getPackageManager()) != null)
            {
                // 有浏览器
                AppActivity.context.startActivity(intent);
            }
            else
            {
                Toast.makeText(AppActivity.context, "天啊，您没安装应用市场，连浏览器也没有，您买个手机干啥？", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static int getGameType()
    {
        return 1;
    }

    public static void showAd()
    {
    }

    public static void closeAd()
    {
    }

    public static void showWaitDialog()
    {
    }

    public static void closeWaitDialog()
    {
    }

    /**
     * Ignores both arguments and logs six fixed events, with i running from 1 to 3: level_1 to
     * level_3 and tt_1001 to tt_1003.
     */
    public static void addAnalyticsEvent(String strScreenName, int nEventType)
    {
        Log.v("AngerOfStick", "addAnalyticsEvent...ing");
        for (int i = 1; i < 4; ++i)
        {
            AppActivity.firebaseAnalytics.logEvent("level_" + i, null);
            AppActivity.firebaseAnalytics.logEvent("tt_100" + i, null);
        }
    }

    public static void pauseGame()
    {
    }

    /**
     * Stores funcID, then posts the call to the GL thread, where Cocos2d-x runs its Lua state. The
     * function gets tipInfo as its one string argument and is released right after, so each funcID
     * can be answered only once. The log line runs at posting time, possibly before the posted
     * task has run.
     */
    public static void callbackLua(String tipInfo, int funcID)
    {
        luaFuncCallback = funcID;
        AppActivity.context.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(funcID, tipInfo);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(funcID);
            }
        });
        Log.i("luaFuncCallback", "luaFuncCallback:" + funcID);
    }

    public static void uploadUserInfo(String strUserID, int srvID)
    {
    }

    public static void uploadPlayerInfo360(String playerInfo, int nType)
    {
    }

    public static int isMusicEnabled()
    {
        return 1;
    }

    /**
     * These are declared only and implemented in native code; in Java, calling one before its
     * native library is loaded throws UnsatisfiedLinkError.
     */
    static public native String parseString(String originStr);

    static public native ClassLoader releaseJar(ClassLoader pCurClassLoader, String pDexPath, int iClassLoadID, String strJarPackageName, String strMainClassName);

    static public native void backToMainMenu();

    static public native void onSendMessageResult(int iClassLoadID, int iMessageResult, String pTelnumber);

    static public native int getGameST();
}
