package com.telsavan.hanyu2pinyin.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the screens' view models. Its view adds it as a lifecycle observer, so the lifecycle
 * hooks below follow the view. A view model with @Subscribe methods is on EventBus from onStart
 * to onStop. showDialog/dismissDialog ask the view for a progress dialog.
 */
public abstract class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleEventObserver {

    /**
     * Text of the progress dialog to show, or null to dismiss it; the base view observes it.
     */
    final MutableLiveData<String> dialogLiveData = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void showDialog(String title) {
        // LiveData.setValue must be called on the main thread.
        dialogLiveData.setValue(title);
    }

    public void dismissDialog() {
        dialogLiveData.setValue(null);
    }

    public void onCreate() {
    }

    public void onStart() {
        // Only classes with @Subscribe methods are registered, and a second onStart while
        // registered is skipped.
        registerEventBus(this);
    }

    public void onResume() {
    }

    public void onStop() {
        unregisterEventBus(this);
    }

    public void onDestroy() {
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // ON_PAUSE and ON_ANY are not forwarded to any hook.
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_START:
                onStart();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                onDestroy();
                break;
            default:
                break;
        }
    }

    /**
     * The view model of a base view: the type argument at index 1 of the base class that the
     * view's class extends, made through an AndroidViewModelFactory, since view models only have
     * an (Application) constructor.
     */
    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> VM create(Object view, Class<?> baseClass, ViewModelStoreOwner owner,
                                                Application application) {
        Class<?> c = view.getClass();
        // The view must extend baseClass. The loop stops at the class whose direct superclass is
        // baseClass.
        while (c.getSuperclass() != baseClass) {
            c = c.getSuperclass();
        }
        // For a view that extends BaseFragment<B, M>, index 1 gives M. It must be a concrete
        // class, not a type variable, or the cast fails.
        Class<VM> modelClass = (Class<VM>) ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[1];
        // The same owner and class always return the same instance.
        return new ViewModelProvider(owner, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(modelClass);
    }

    /**
     * Registers a subscriber that declares @Subscribe methods and isn't registered yet; EventBus
     * rejects classes without any.
     */
    static void registerEventBus(Object subscriber) {
        // EventBus.register throws for a class without @Subscribe methods, hence this check.
        if (!EventBus.getDefault().isRegistered(subscriber) && hasSubscribeMethod(subscriber.getClass())) {
            EventBus.getDefault().register(subscriber);
        }
    }

    static void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private static boolean hasSubscribeMethod(Class<?> c) {
        // The scan stops at classes whose names start with "android", which covers androidx too.
        // Inherited app subscribers still count.
        for (; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
