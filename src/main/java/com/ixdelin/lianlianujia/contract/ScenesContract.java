/*
 * Declares the scene list view and presenter. The presenter loads, runs, deletes, creates and
 * modifies scenes and handles returned screen results. The view redraws all scenes or one by
 * position, shows loading and messages, and opens the create or modify screen with a list of room
 * names.
 */
package com.ixdelin.lianlianujia.contract;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.Scene;
import com.ixdelin.lianlianujia.contract.base.BasePresenters;
import com.ixdelin.lianlianujia.contract.base.IBaseView;

import java.util.ArrayList;

public interface ScenesContract {
    interface ViewI extends IBaseView{
        void dismissLoadingDialog();
        void gotoSceneCreateActivity(ArrayList<String> rooms);
        void gotoSceneModifyActivity(Scene scene, ArrayList<String> rooms);
        void invaludateScene(int position);
        void invaludateScenes(ArrayList<Scene> list);
        void showLoadingDialog();
        void showMessage(int stringId);
        void showMessage(String info);
    }
    interface Presenter extends BasePresenters{
        /**
         * Takes resultCode before requestCode, the reverse of the order in Android's
         * onActivityResult, so callers must pass them in this order.
         */
        void result(int resultCode, int requestCode);
        void deleteScene(Scene scene, int position);
        void executeScene(Scene scene);
        void loadScenes();
        void toAddScene();
        void toModifyScene(Scene scene);

    }
}
