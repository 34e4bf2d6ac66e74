/*
 * Declares the scene-creation view and presenter. The presenter checks a scene name, loads the
 * selectable images and stores the image chosen by index. The view shows the images as a
 * TypedArray, the chosen Drawable, the name or a name error, and moves on with the resulting
 * Scene.
 */
package com.ixdelin.lianlianujia.contract;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.Scene;
import com.ixdelin.lianlianujia.contract.base.BasePresenters;
import com.ixdelin.lianlianujia.contract.base.IBaseView;

public interface SceneAddContract {
    interface ViewI extends IBaseView{
        void gotoNext(Scene scene);
        void showAllImage(TypedArray dataTypedArray);
        void showNameError(int stringId);
        void showNameError(String msg);
        void showSceneImage(Drawable drawable);
        void showSceneName(String sceneName);
    }
    interface Presenter extends BasePresenters{
        void checkName(String name);
        void initAllImage();
        void initNameAndImage();
        void setScenenImage(int sceneImageIndex);
    }
}
