/*
 * The payment an SDK integration receives in ISDKService.toPay.
 */
package com.nuclear.bean;

public class PayInfo {
}
