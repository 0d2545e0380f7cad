/*
 * Tells Koin how to build the place repository: a single PlaceRepositoryImpl wrapping a Places
 * client, which is made from the Context the Koin scope supplies. PlaceModule's view models get
 * this shared instance through scope.get(PlaceRepository.class).
 */
package app.place.modules;

import android.content.Context;

import app.places.data.PlaceRepository;
import app.places.data.source.PlaceRepositoryImpl;

import com.google.android.libraries.places.api.Places;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;

/**
 * The data side of the place picker: one repository over the Places client.
 */
public final class DataModule {
    public static final Module module = new Module(false, false);

    static {
        BeanDefinition<PlaceRepository> repository = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(PlaceRepository.class));
        repository.setDefinition((scope, parameters) -> new PlaceRepositoryImpl(Places.createClient(scope.get(Context.class))));
        // Kind.Single makes Koin build the repository once and hand the same object to every later
        // lookup.
        repository.setKind(Kind.Single);
        module.declareDefinition(repository, new Options());
    }

    private DataModule() {}
}
