/*
 * Carries one payment request: an SMS id, an amount, a third-party flag, a set of per-channel
 * product codes, and app, product, order and notify details. createByJsonString fills an instance
 * from JSON using the k* key names, and toJsonString writes those same keys back out. Parsing
 * reads the keys in a fixed order and stops at the first missing or mistyped key. That key and
 * every key after it keep their defaults, because the exception is only printed.
 */
package com.zj.sms;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeInfo
{
  /**
   * These key names are static but not final, so reassigning one changes both which key is parsed
   * and which key is written.
   */
  public static String kJDCODE = "jdCode";
  public static String kHWANDROIDCODE = "hwAndroidCode";
  public static String kAMOUNT = "amount";
  public static String kAPPID = "appID";
  public static String kAPPKEY = "appKey";
  public static String kAPPNAME = "appName";
  public static String kATTACH = "attachInfo";
  public static String kBDCODE = "bdCode";
  public static String kDXCODE = "dxCode";
  public static String kIOSCODE = "iosCode";
  public static String kKPCODE = "kpCode";
  public static String kLTCODE = "ltCode";
  public static String kMMCODE = "mmCode";
  public static String kNOTIFYURL = "notifyUrl";
  public static String kORDERID = "orderID";
  public static String kPAYCODE = "payCode";
  public static String kPRODUCEDESC = "productDesc";
  public static String kPRODUCENAME = "productName";
  public static String kSMSID = "smsID";
  public static String kTHIRD = "thirdCharge";
  public static String kXMCODE = "xmCode";
  /**
   * These defaults remain whenever parsing stops early. For example, if "amount" is missing, smsID
   * is still set, but amount stays 0.0, thirdCharge stays true and every string stays empty.
   */
  private float amount = 0.0F;
  private String appID = "";
  private String appKey = "";
  private String appName = "";
  private String attachInfo = "";
  private String bdCode = "";
  private String dxCode = "";
  private String hwAndroidCode = "";
  private String iosCode = "";
  private String jdCode = "";
  private String kpCode = "";
  private String ltCode = "";
  private String mmCode = "";
  private String notifyUrl = "";
  private String orderID = "";
  private String payCode = "";
  private String productDesc = "";
  private String productName = "";
  /**
   * smsID is the first key read, so it stays -1 when the JSON is invalid or lacks "smsID".
   */
  private int smsID = -1;
  private Boolean thirdCharge = true;
  private String xmCode = "";

  /**
   * Always returns an instance, even when the JSON cannot be parsed; callers cannot tell a failed
   * parse from a real request apart from the default values.
   */
  public static ChargeInfo createByJsonString(String jsonString)
  {
    ChargeInfo info = new ChargeInfo();
    info.initByJsonString(jsonString);
    return info;
  }

  public float getAmount()
  {
    return this.amount;
  }

  public String getAppID()
  {
    return this.appID;
  }

  public String getAppKey()
  {
    return this.appKey;
  }

  public String getAppName()
  {
    return this.appName;
  }

  public String getAttachInfo()
  {
    return this.attachInfo;
  }

  public String getBdCode()
  {
    return this.bdCode;
  }

  public String getDxCode()
  {
    return this.dxCode;
  }

  public String getHwAndroidCode()
  {
    return this.hwAndroidCode;
  }

  public String getIosCode()
  {
    return this.iosCode;
  }

  public String getJdCode()
  {
    return this.jdCode;
  }

  public String getKpCode()
  {
    return this.kpCode;
  }

  public String getLtCode()
  {
    return this.ltCode;
  }

  public String getMmCode()
  {
    return this.mmCode;
  }

  public String getNotifyUrl()
  {
    return this.notifyUrl;
  }

  public String getOrderID()
  {
    return this.orderID;
  }

  public String getPayCode()
  {
    return this.payCode;
  }

  public String getProductDesc()
  {
    return this.productDesc;
  }

  public String getProductName()
  {
    return this.productName;
  }

  public int getSmsID()
  {
    return this.smsID;
  }

  public Boolean getThirdCharge()
  {
    return this.thirdCharge;
  }

  public String getXmCode()
  {
    return this.xmCode;
  }

  /**
   * The order of the setter calls decides which fields are filled before a failure. Keys are
   * required to be present: JSONObject.getString throws for a missing key rather than returning a
   * default.
   */
  public void initByJsonString(String jsonString)
  {
    try
    {
      JSONObject json = new JSONObject(jsonString);
      setSmsID(json.getInt(kSMSID));
      // The JSON number is read as a double and narrowed to float, so a value like 9.99 is stored
      // as the nearest float, not exactly.
      setAmount((float)json.getDouble(kAMOUNT));
      setThirdCharge(json.getBoolean(kTHIRD));
      setPayCode(json.getString(kPAYCODE));
      setAppKey(json.getString(kAPPKEY));
      setAppID(json.getString(kAPPID));
      setAppName(json.getString(kAPPNAME));
      setAttachInfo(json.getString(kATTACH));
      setProductName(json.getString(kPRODUCENAME));
      setProductDesc(json.getString(kPRODUCEDESC));
      setOrderID(json.getString(kORDERID));
      setNotifyUrl(json.getString(kNOTIFYURL));
      setJdCode(json.getString(kJDCODE));
      setDxCode(json.getString(kDXCODE));
      setLtCode(json.getString(kLTCODE));
      setMmCode(json.getString(kMMCODE));
      setBdCode(json.getString(kBDCODE));
      setXmCode(json.getString(kXMCODE));
      setKpCode(json.getString(kKPCODE));
      setIosCode(json.getString(kIOSCODE));
      // PaySDK uses this value as the purchase SKU.
      setHwAndroidCode(json.getString(kHWANDROIDCODE));
    }
    catch (JSONException e)
    {
      // Only printed; the caller gets no failure signal and keeps a partly filled object.
      e.printStackTrace();
    }
  }

  public void setAmount(float amount)
  {
    this.amount = amount;
  }

  public void setAppID(String appID)
  {
    this.appID = appID;
  }

  public void setAppKey(String appKey)
  {
    this.appKey = appKey;
  }

  public void setAppName(String appName)
  {
    this.appName = appName;
  }

  public void setAttachInfo(String attachInfo)
  {
    this.attachInfo = attachInfo;
  }

  public void setBdCode(String bdCode)
  {
    this.bdCode = bdCode;
  }

  public void setDxCode(String dxCode)
  {
    this.dxCode = dxCode;
  }

  public void setHwAndroidCode(String hwAndroidCode)
  {
    this.hwAndroidCode = hwAndroidCode;
  }

  public void setIosCode(String iosCode)
  {
    this.iosCode = iosCode;
  }

  public void setJdCode(String jdCode)
  {
    this.jdCode = jdCode;
  }

  public void setKpCode(String kpCode)
  {
    this.kpCode = kpCode;
  }

  public void setLtCode(String ltCode)
  {
    this.ltCode = ltCode;
  }

  public void setMmCode(String mmCode)
  {
    this.mmCode = mmCode;
  }

  public void setNotifyUrl(String notifyUrl)
  {
    this.notifyUrl = notifyUrl;
  }

  public void setOrderID(String orderID)
  {
    this.orderID = orderID;
  }

  public void setPayCode(String payCode)
  {
    this.payCode = payCode;
  }

  public void setProductDesc(String productDesc)
  {
    this.productDesc = productDesc;
  }

  public void setProductName(String productName)
  {
    this.productName = productName;
  }

  public void setSmsID(int smsID)
  {
    this.smsID = smsID;
  }

  public void setThirdCharge(Boolean thirdCharge)
  {
    this.thirdCharge = thirdCharge;
  }

  public void setXmCode(String xmCode)
  {
    this.xmCode = xmCode;
  }

  /**
   * Writes all 21 fields under the same keys that initByJsonString reads, so JSON that parsed
   * fully rebuilds an equal set of values.
   */
  public String toJsonString()
  {
    Map map = new HashMap();
    map.put(kSMSID, getSmsID());
    map.put(kAMOUNT, getAmount());
    map.put(kTHIRD, getThirdCharge());
    map.put(kPAYCODE, getPayCode());
    map.put(kAPPKEY, getAppKey());
    map.put(kAPPID, getAppID());
    map.put(kAPPNAME, getAppName());
    map.put(kATTACH, getAttachInfo());
    map.put(kPRODUCENAME, getProductName());
    map.put(kPRODUCEDESC, getProductDesc());
    map.put(kORDERID, getOrderID());
    map.put(kNOTIFYURL, getNotifyUrl());
    map.put(kJDCODE, getJdCode());
    map.put(kDXCODE, getDxCode());
    map.put(kLTCODE, getLtCode());
    map.put(kMMCODE, getMmCode());
    map.put(kBDCODE, getBdCode());
    map.put(kXMCODE, getXmCode());
    map.put(kKPCODE, getKpCode());
    map.put(kIOSCODE, getIosCode());
    map.put(kHWANDROIDCODE, getHwAndroidCode());
    // The map is a HashMap, so key order in the output does not follow the order of the puts.
    JSONObject json = new JSONObject(map);
    String result = json.toString();
    // Also prints the JSON to standard output on every call, as well as returning it.
    System.out.println(json);
    return result;
  }
}
