/* Part of the stand-in for the Baidu game SDK (see com.baidu.gamesdk.BDGameSDK): an order. */
package com.baidu.platformsdk;

public class PayOrderInfo {
    private String cooperatorOrderSerial, productName, cpUid;
    private long totalPriceCent;
    private int ratio;

    public void setCooperatorOrderSerial(String serial) { cooperatorOrderSerial = serial; }
    public void setProductName(String name) { productName = name; }
    public void setTotalPriceCent(long cents) { totalPriceCent = cents; }
    public void setCpUid(String uid) { cpUid = uid; }
    public void setRatio(int ratio) { this.ratio = ratio; }

    @Override
    public String toString() {
        return cooperatorOrderSerial + " " + productName + " " + totalPriceCent + " " + cpUid + " " + ratio;
    }
}
