package top.elmeza.vod.bean;

/** One past gold withdrawal request. */
public class GoldWithdrawRecordBean {
}
