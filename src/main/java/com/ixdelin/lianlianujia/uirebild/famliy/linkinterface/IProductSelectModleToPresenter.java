/*
 * Extends IBaseView only at the outer level. The nested IModle has a void getAllProduct, and
 * IPresenter accepts a ProductBean list.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;

import java.util.List;

public interface IProductSelectModleToPresenter extends IBaseView {
    interface IModle {
        void getAllProduct();
    }

    interface IPresenter {
        void getProductList(List<ProductBean> productList);
    }
}
