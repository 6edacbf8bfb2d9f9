package com.pelsarix.takemedicinetoremind.ui.awakering;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pelsarix.takemedicinetoremind.db.AwakeTimeEntity;

import java.util.List;

/**
 * ViewModel与视图生命周期 关联,activity销毁后自动销毁
 * ViewModels are essentially data structures that exist longer than the lifecycle of Activities or Fragments.
 */

public class AwakeRingViewModel extends ViewModel {

    /**
     * The LiveData starts with no value, so observers get nothing until setData is called the
     * first time.
     */
    private MutableLiveData<List<AwakeTimeEntity>> mData = new MutableLiveData<>();//创建未初始化

    public LiveData<List<AwakeTimeEntity>> getData() {
        return mData;
    }

    /**
     * setValue only works on the main thread; a background caller would need postValue instead.
     */
    public void setData(List<AwakeTimeEntity> data) {
        this.mData.setValue(data);
    }
}
