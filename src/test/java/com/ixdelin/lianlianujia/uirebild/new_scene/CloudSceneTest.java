package com.ixdelin.lianlianujia.uirebild.new_scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.ChangeSceneRuleStatus;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Family;
import com.iot.cloud.sdk.common.RuleFrequencyFlag;
import com.iot.cloud.sdk.bean.SceneAction;
import com.iot.cloud.sdk.bean.SceneCondition;
import com.iot.cloud.sdk.bean.SceneDelayAction;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.ixdelin.lianlianujia.uirebild.base.BaseFragmentPresenter;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter.AddDelayeActionPresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter.EditScenePresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter.ScenePresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter.SetDevConditionStatePresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter.SetDevExecuteStatePresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.IAddDelayeActionView;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.IEditSceneView;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.ISceneView;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.ISetDevConditionStateView;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.ISetDevExecuteStateView;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.ReferrerSceneBean;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.ReferrerSceneData;
import com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.presenter.ReferrerScenePresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.view.IReferrerSceneView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.CloudStandIn;

/**
 * Cloud scenes through the scene screens' presenters against the cloud stand-in: a manual scene
 * with an action and a delayed action is run and deleted, an automatic one is switched off and on,
 * a timing one is edited, and a recommended scene is made from its template.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudSceneTest {

    private CloudStandIn cloud;
    private int familyId;
    private String lamp;

    @Before
    public void signInWithALamp() throws Exception {
        forgetSdk();
        Application app = RuntimeEnvironment.getApplication();
        cloud = CloudStandIn.start(app);
        IotCloudSDK.init(app, "YOUR_APP_ID", "YOUR_APP_TOKEN");
        String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        AtomicReference<Object> sent = new AtomicReference<>();
        IotCloudSDK.getUserManager().getRegisterSMSCode(phone, "86", sdk(sent));
        await(() -> sent.get() != null);
        AtomicReference<Object> done = new AtomicReference<>();
        IotCloudSDK.getUserManager().userRegister(phone, "pw1234", cloud.lastCode(), "86", sdk(done));
        await(() -> done.get() != null);
        AtomicReference<List<Family>> families = new AtomicReference<>();
        IotCloudSDK.getFamilyManager().getFamilyList(call(families));
        await(() -> families.get() != null);
        familyId = families.get().get(0).fId;

        String[] ids = cloud.addDevice(1002, "Lamp", "ac:cf:23:00:00:07", Collections.singletonMap("switch", "0"));
        CloudDevice device = new CloudDevice(ids[0]);
        device.setIotToken(ids[1]);
        AtomicReference<BindDeviceInfo> bound = new AtomicReference<>();
        IotCloudSDK.getDeviceManager().bindDevice(device, new IBindDeviceCallback() {
            @Override
            public void onSuccess(BindDeviceInfo info) {
                bound.set(info);
            }

            @Override
            public void onError(ErrorMessage errorMessage, BindDeviceInfo info) {
                throw new AssertionError(errorMessage);
            }
        });
        await(() -> bound.get() != null);
        lamp = ids[0];
    }

    @Test
    public void manualSceneRunsItsActionAndIsDeleted() {
        SceneRule rule = create("回家", 1);
        SceneAction on = new SceneAction("Lamp");
        on.setCommandData(1002, lamp, "switch", "1", "Lamp,开");
        call(new SetDevExecuteStatePresenter(), ISetDevExecuteStateView.class, "onCreateSceneAction",
                p -> p.createSceneAction(rule, on));
        SceneDelayAction later = new SceneDelayAction(90);
        SceneAction off = new SceneAction("Lamp");
        off.setCommandData(1002, lamp, "switch", "0", "Lamp,关");
        later.actionList = new ArrayList<>(Collections.singletonList(off));
        call(new AddDelayeActionPresenter(), IAddDelayeActionView.class, "onCreateDelayAction",
                p -> p.createSceneDelayAction(rule, later));

        SceneRule stored = (SceneRule) call(new EditScenePresenter(), IEditSceneView.class, "onGetSceneRule",
                p -> p.getSceneRuleList(rule))[0];
        assertEquals(1, stored.actionList.size());
        assertEquals(90, stored.delayActionList.get(0).cronTime);

        call(new ScenePresenter(), ISceneView.class, "executeSuccess", p -> p.executeManualSceneRule(stored));
        AtomicReference<List<CloudDevice>> devices = new AtomicReference<>();
        IotCloudSDK.getDeviceManager().getDeviceList(true, call(devices));
        await(() -> devices.get() != null);
        assertEquals("1", devices.get().get(0).dataMap.get("switch"));

        call(new ScenePresenter(), ISceneView.class, "onDeleteScene", p -> p.deleteSceneRule(stored.ruleId, stored));
        assertTrue(familyScenes().isEmpty());
    }

    @Test
    public void automaticSceneIsSwitchedOffAndOn() {
        SceneRule rule = create("离家", 3);
        SceneCondition opened = new SceneCondition("Lamp");
        opened.setTriggerData(1002, lamp, "Lamp,开关", "switch", "==", "1", "", "", "");
        call(new SetDevConditionStatePresenter(), ISetDevConditionStateView.class, "onCreateSceneCondition",
                p -> p.createSceneCondition(rule, opened));

        call(new EditScenePresenter(), IEditSceneView.class, "onChangeSceneRuleStatus",
                p -> p.changeSceneRuleStatus(new ChangeSceneRuleStatus(rule, 0)));
        assertEquals(0, familyScenes().get(0).status);
        call(new EditScenePresenter(), IEditSceneView.class, "onChangeSceneRuleStatus",
                p -> p.changeSceneRuleStatus(new ChangeSceneRuleStatus(rule, 1)));
        SceneRule listed = familyScenes().get(0);
        assertEquals(1, listed.status);
        assertEquals(1, listed.conditionList.size());
    }

    @Test
    public void timingSceneIsEdited() {
        SceneRule rule = create("起床", 2);
        SceneCondition seven = new SceneCondition("定时条件");
        seven.setTimerData(7 * 3600, 62);
        call(new EditScenePresenter(), IEditSceneView.class, "onCreateSceneCondition",
                p -> p.createSceneCondition(rule, seven));
        SceneRule stored = (SceneRule) call(new EditScenePresenter(), IEditSceneView.class, "onGetSceneRule",
                p -> p.getSceneRuleList(rule))[0];
        assertEquals(7 * 3600, stored.conditionList.get(0).cronTime);

        call(new EditScenePresenter(), IEditSceneView.class, "onUpdateSceneRuleName",
                p -> p.updateSceneRuleName(stored, "早安"));
        call(new EditScenePresenter(), IEditSceneView.class, "onDeleteCondition",
                p -> p.deleteSceneCondition(stored, stored.conditionList.get(0)));
        SceneRule edited = (SceneRule) call(new EditScenePresenter(), IEditSceneView.class, "onGetSceneRule",
                p -> p.getSceneRuleList(rule))[0];
        assertEquals("早安", edited.ruleName);
        assertTrue(edited.conditionList == null || edited.conditionList.isEmpty());
    }

    @Test
    public void recommendedSceneIsMadeFromItsTemplate() {
        ReferrerSceneBean template = ReferrerSceneData.getInstance()
                .getmReferrerSceneList(RuntimeEnvironment.getApplication()).get(0);
        SceneRule rule = create(template.getSceneName(), template.getRuleType());
        SceneCondition someone = new SceneCondition("Lamp");
        someone.setTriggerData(1002, lamp, "Lamp,开关", "switch", "==", "1", "", "", "");
        call(new SetDevConditionStatePresenter(), ISetDevConditionStateView.class, "onCreateSceneCondition",
                p -> p.createSceneCondition(rule, someone));

        List<SceneRule> listed = (List<SceneRule>) call(new ReferrerScenePresenter(), IReferrerSceneView.class,
                "getFamilySceneDateSuccess", p -> p.getFamilySceneRuleList(familyId))[0];
        assertEquals(template.getSceneName(), listed.get(0).ruleName);
        assertEquals(3, listed.get(0).ruleType);
        assertEquals(1, listed.get(0).conditionList.size());
    }

    /** Creates the scene as the create screen does. */
    private SceneRule create(String name, int ruleType) {
        AtomicReference<SceneRule> made = new AtomicReference<>();
        IotCloudSDK.getFamilyManager().createFamilySceneRule(new SceneRule(name, ruleType),
                RuleFrequencyFlag.RULE_NOT_JUDGE, familyId, call(made));
        await(() -> made.get() != null);
        return made.get();
    }

    private List<SceneRule> familyScenes() {
        return (List<SceneRule>) call(new ScenePresenter(), ISceneView.class, "getFamilySceneDateSuccess",
                p -> p.getFamilySceneRuleList(familyId))[0];
    }

    private interface Step<P> {
        void run(P presenter);
    }

    /**
     * Hands the presenter a view that records what it is told, runs the step, and returns the
     * arguments of the expected answer; an onFail (or any other answer) fails the test.
     */
    private static <P> Object[] call(P presenter, Class<? extends IBaseView> view, String expected, Step<P> step) {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        AtomicReference<String> other = new AtomicReference<>();
        IBaseView recorder = (IBaseView) Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return method.invoke(presenter, args);
                    if (method.getName().equals(expected)) answer.set(args == null ? new Object[0] : args);
                    else other.set(method.getName() + " " + (args == null ? "" : java.util.Arrays.toString(args)));
                    return null;
                });
        if (presenter instanceof BasePresenter) ((BasePresenter) presenter).setView(recorder);
        else ((BaseFragmentPresenter) presenter).setView(recorder);
        step.run(presenter);
        await(() -> answer.get() != null || other.get() != null);
        if (answer.get() == null) throw new AssertionError("expected " + expected + ", got " + other.get());
        return answer.get();
    }

    private static <T> ICallback<T> call(AtomicReference<T> into) {
        return new ICallback<T>() {
            @Override
            public void onSuccess(T data) {
                into.set(data);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                throw new AssertionError(errorMessage.getMessage());
            }
        };
    }

    private static ISDKCallback sdk(AtomicReference<Object> done) {
        return new ISDKCallback() {
            @Override
            public void onSuccess() {
                done.set(Boolean.TRUE);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                throw new AssertionError(errorMessage.getMessage());
            }
        };
    }

    /** The SDK keeps its state in statics; each test starts from an SDK that was never set up. */
    private static void forgetSdk() throws Exception {
        for (Field f : IotCloudSDK.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType().getName().startsWith("com.iot.")) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }

    private interface Condition {
        boolean met();
    }

    private static void await(Condition condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
