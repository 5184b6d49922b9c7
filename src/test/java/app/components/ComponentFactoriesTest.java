/*
 * Checks that each component factory builds its component from the registry it is handed, and
 * which registry keys it asks for, in order. The registry here logs every type or qualified key
 * passed to getProvider or setOf into asked, then answers from the bound map. A factory can
 * therefore be checked both by what it returns and by the exact sequence of its lookups. The
 * cleaner factory gets its own test for the named daemon thread it starts.
 */
package app.components;

import static org.junit.Assert.*;

import camera.Registry;
import common.CommonComponent;
import di.Qualified;
import mlkit.CacheComponent;
import mlkit.CancelCheck;
import mlkit.RemoteCall;
import mlkit.ResourceCleaner;
import mlkit.SimpleComponent;
import options.OptionsRegistry;
import registry.ActivityBinding;
import registry.ChromaKeyConfig;
import vision.ExtraComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import org.junit.Test;

/** Each ML Kit component factory builds the component it names from the registry it is given. */
public class ComponentFactoriesTest {
    /**
     * Registry keys in call order; the first test compares this against an exact expected list.
     */
    private final List<Object> asked = new ArrayList<>();
    private final Map<Object, Object> bound = new HashMap<>();
    private final Registry registry = new Registry() {
        @Override
        public Supplier getProvider(Class type) {
            // The supplier reads bound only when called, so a binding added after getProvider is
            // still seen, and an unbound type gives null instead of failing.
            asked.add(type);
            return () -> bound.get(type);
        }

        @Override
        public Set setOf(Qualified qualified) {
            asked.add(qualified);
            // An unbound qualifier gives a null set.
            return (Set) bound.get(qualified);
        }
    };

    @Test
    public void factoriesBuildWhatTheyName() {
        SimpleComponent simple = new SimpleComponent();
        bound.put(SimpleComponent.class, simple);
        Set<Object> registrations = Set.of("a");
        bound.put(Qualified.of(ChromaKeyConfig.class), registrations);

        assertTrue(new SimpleComponentFactory().create(registry) instanceof SimpleComponent);
        assertSame(simple, ((CancelCheck) new DependencyComponentFactory().create(registry)).provider.get());
        assertTrue(new CacheComponentFactory().create(registry) instanceof CacheComponent);
        assertTrue(new ExtraComponentFactory().create(registry) instanceof ExtraComponent);
        assertTrue(new BindingComponentFactory().create(registry) instanceof ChromaKeyConfig);
        assertSame(registrations, ((ActivityBinding) new SetComponentFactory().create(registry)).registrations);
        assertTrue(new CommonComponentFactory().create(registry) instanceof CommonComponent);
        assertNotNull(OptionsRegistry.cache);
        // Six lookups in this exact order, with RemoteCall asked for twice, so any added, dropped
        // or reordered lookup in one of the factories above breaks the assertion.
        assertEquals(List.of(SimpleComponent.class, ResourceCleaner.class, RemoteCall.class, CommonComponent.class,
                Qualified.of(ChromaKeyConfig.class), RemoteCall.class), asked);
    }

    @Test
    public void cleanerStartsItsDaemonThread() {
        ResourceCleaner cleaner = (ResourceCleaner) new CleanerComponentFactory().create(registry);
        assertEquals(1, cleaner.references.size());
        // The thread is found by name among all live threads; if none is named MlKitCleaner,
        // orElseThrow fails the test with NoSuchElementException.
        Thread thread = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("MlKitCleaner")).findFirst().orElseThrow();
        assertTrue(thread.isDaemon());
    }
}
