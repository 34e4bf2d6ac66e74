/*
 * Pairs a view and a presenter over cloud Product lists. The view shows loading state and
 * messages, redraws a List of Product and opens the device-finding screen for one Product. The
 * presenter fetches the list and picks an entry.
 */
package com.ixdelin.lianlianujia.contract;

import com.ixdelin.lianlianujia.contract.base.BasePresenters;
import com.ixdelin.lianlianujia.contract.base.IBaseView;
import com.iot.cloud.sdk.bean.Product;

import java.util.List;

public interface ProductContract {
    interface ViewI extends IBaseView{
        void showMessage(String msg);
        void showLoadingDialog();
        void dismissLoadingDialog();
        void invaludateProducts(List<Product> list);
        void gotoFindDeviceActivity(Product selectProduct);
    }

    interface Presenter extends BasePresenters{
        void getProductList();
        void gotoFindDevice(Product product);
    }
}
