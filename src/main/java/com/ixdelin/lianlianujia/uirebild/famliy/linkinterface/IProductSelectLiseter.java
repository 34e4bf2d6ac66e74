/*
 * A view that receives a ProductSelectAdapter, paired with a presenter that offers getList and an
 * activityResult taking a single int, none of them returning a value.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.ixdelin.lianlianujia.uirebild.base.IBasePresenter;
import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.ProductSelectAdapter;

public interface IProductSelectLiseter {
    interface View extends IBaseView {
        void bindAdapter(ProductSelectAdapter adapter);
    }

    interface Presenter extends IBasePresenter {
        void getList();

        void activityResult(int type);
    }
}
