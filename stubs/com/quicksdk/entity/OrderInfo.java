/* Stand-in for the channel SDK (sign-in, billing), which no registry serves. */
package com.quicksdk.entity;

public class OrderInfo {
	public String cpOrderID, goodsName, goodsID, extrasParams;
	public int count, amount;

	public void setCpOrderID(String value) { cpOrderID = value; }
	public void setGoodsName(String value) { goodsName = value; }
	public void setCount(int value) { count = value; }
	public void setAmount(int value) { amount = value; }
	public void setGoodsID(String value) { goodsID = value; }
	public void setExtrasParams(String value) { extrasParams = value; }
}
