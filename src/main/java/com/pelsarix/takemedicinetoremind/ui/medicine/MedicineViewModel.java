/*
 * Keeps the medicine list in a MutableLiveData so it outlives the fragment's view; setData
 * publishes through setValue, which must run on the main thread, and getData exposes it as plain
 * LiveData.
 */
package com.pelsarix.takemedicinetoremind.ui.medicine;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.pelsarix.takemedicinetoremind.db.MedicineEntity;

import java.util.List;

public class MedicineViewModel extends ViewModel {

    private MutableLiveData<List<MedicineEntity>> mData = new MutableLiveData<>();

    public MedicineViewModel() {
    }

    public LiveData<List<MedicineEntity>> getData() {
        return mData;
    }

    public void setData(List<MedicineEntity> medicineEntities) {
        mData.setValue(medicineEntities);
    }
}
