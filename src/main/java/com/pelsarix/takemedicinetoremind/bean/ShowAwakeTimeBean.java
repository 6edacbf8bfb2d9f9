package com.pelsarix.takemedicinetoremind.bean;

/**
 * An item of the list HomeViewModel holds. Nothing reads or fills its content yet, so it has no
 * members.
 */
public class ShowAwakeTimeBean {
}
