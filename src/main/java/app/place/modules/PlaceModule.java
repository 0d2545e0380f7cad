/*
 * Declares the two place-picker view models for Koin. Each one is a Factory, so every lookup
 * builds a new view model, and both take the PlaceRepository that DataModule registers as a single
 * instance. Resolving either one needs DataModule's definition in the same Koin setup.
 */
package app.place.modules;

import app.places.data.PlaceRepository;
import app.places.viewmodel.PhotoViewModel;
import app.places.viewmodel.PlacesViewModel;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;

/**
 * The place picker's view models, a new one for each screen that asks.
 */
public final class PlaceModule {
    public static final Module module = new Module(false, false);

    static {
        BeanDefinition<PlacesViewModel> places = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(PlacesViewModel.class));
        places.setDefinition((scope, parameters) -> new PlacesViewModel(scope.get(PlaceRepository.class)));
        // Factory, unlike Single, gives each caller its own view model rather than a shared one.
        places.setKind(Kind.Factory);
        module.declareDefinition(places, new Options());

        BeanDefinition<PhotoViewModel> photo = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(PhotoViewModel.class));
        photo.setDefinition((scope, parameters) -> new PhotoViewModel(scope.get(PlaceRepository.class)));
        photo.setKind(Kind.Factory);
        module.declareDefinition(photo, new Options());
    }

    private PlaceModule() {}
}
