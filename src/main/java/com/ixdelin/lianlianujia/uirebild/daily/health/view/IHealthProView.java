/*
 * Contract between a product-selection screen and its presenter: the presenter loads or refreshes
 * the product list for a role and gives the view its adapter, and the view starts a connection for
 * the chosen product.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.view;

import com.ixdelin.lianlianujia.uirebild.daily.health.adapter.HealthProSelectAdapter;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthRoleBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.ProductModel;

public interface IHealthProView {
    interface Presenter {
        void getProList(HealthRoleBean healthRole);

        void refresh(HealthRoleBean healthRole);
    }

    interface View {
        void bindAdapter(HealthProSelectAdapter healthProSelectAdapter);
        void toConnect(ProductModel item);
    }
}
