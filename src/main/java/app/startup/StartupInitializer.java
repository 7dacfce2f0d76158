/*
 * Runs androidx.startup initializers: discoverComponents collects Initializer classes named in a
 * metadata bundle and initializes each, and initialize builds a component after its dependencies,
 * depth first. Results are cached per class in initializedComponents, and a shared resolving set
 * catches dependency cycles. getInstance hands out a single shared instance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.cyvatro.motivitaion.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * مدیریت مقداردهی اولیه Component ها
 */
public final class StartupInitializer {
    public static final Object lock = new Object();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    public static volatile StartupInitializer instance;
    public final Context appContext;
    public final HashSet discoveredClasses;
    public final HashMap initializedComponents;

    public StartupInitializer(Context context) {
        context = context.getApplicationContext();
        this.appContext = context;
        this.discoveredClasses = new HashSet();
        this.initializedComponents = new HashMap();
    }

    public static StartupInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StartupInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle bundle) {
        // The marker value: only bundle entries whose string value equals it count as components.
        String value = appContext.getString(R.string.androidx_startup);
        // A null bundle discovers and initializes nothing.
        if (bundle != null) {
            try {
                HashSet initialized = new HashSet();
                Iterator iterator = bundle.keySet().iterator();
                while (iterator.hasNext()) {
                    String str = (String) iterator.next();
                    if (value.equals(bundle.getString(str, null))) {
                        Class cls = Class.forName(str);
                        // Classes that carry the marker but are not Initializers are loaded and
                        // then ignored.
                        if (Initializer.class.isAssignableFrom(cls)) {
                            discoveredClasses.add(cls);
                        }
                    }
                }
                // One resolving set is shared by all roots; after each successful initialize it is
                // empty again.
                Iterator it = discoveredClasses.iterator();
                while (it.hasNext()) {
                    initialize((Class) it.next(), initialized);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object initialize(Class componentClass, HashSet resolving) {
        boolean itemsInitialized = androidx.tracing.Trace.isEnabled();
        try {
            if (itemsInitialized) {
                Trace.beginSection(componentClass.getSimpleName());
            }
            // Finding the class already in the resolving set means it depends on itself, directly
            // or through others.
            if (resolving.contains(componentClass)) {
                String message = "Cannot initialize " + componentClass.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }

            // Components that are already built come from the cache without their initializer
            // running again.
            if (!initializedComponents.containsKey(componentClass)) {
                resolving.add(componentClass);
                try {
                    Initializer initializer = (Initializer) componentClass.getDeclaredConstructor().newInstance();
                    List list = initializer.dependencies();
                    if (!list.isEmpty()) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            Class depClass = (Class) iterator.next();
                            // Example: if A depends on B and B depends on A, initialize(A)
                            // recurses into B and B recurses into A. A is then found in resolving,
                            // and the IllegalStateException is wrapped first by B's catch and then
                            // by A's.
                            if (!initializedComponents.containsKey(depClass)) {
                                initialize(depClass, resolving);
                            }
                        }
                    }
                    Object result = initializer.create(appContext);
                    // The cycle check runs before the cache check, so without this removal a root
                    // passed later by discoverComponents, after being built as a dependency, would
                    // be reported as a cycle.
                    resolving.remove(componentClass);
                    initializedComponents.put(componentClass, result);
                    return result;
                } catch (Throwable e) {
                    // Every failure, including a cycle found deeper in the chain, reaches the
                    // caller wrapped in StartupException.
                    throw new StartupException(e);
                }
            } else {
                return initializedComponents.get(componentClass);
            }
        } finally {
            Trace.endSection();
        }
    }
}
