/*
 * Keeps a list of ShowAwakeTimeBean items in a LiveData; observers read it through getData, and
 * setData replaces it.
 */
package com.pelsarix.takemedicinetoremind.ui.home;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pelsarix.takemedicinetoremind.bean.ShowAwakeTimeBean;

import java.util.List;

public class HomeViewModel extends ViewModel {

    private MutableLiveData<List<ShowAwakeTimeBean>> mData;
    public HomeViewModel() {
        mData = new MutableLiveData<>();
    }

    public MutableLiveData<List<ShowAwakeTimeBean>> getData() {
        return mData;
    }

    public void setData(List<ShowAwakeTimeBean> showAwakeTimeBeanList) {
        // setValue must be called on the main thread, and it passes the new list to the active
        // observers.
        mData.setValue(showAwakeTimeBeanList);
    }
}
