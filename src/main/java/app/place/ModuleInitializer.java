/*
 * Sets up dependency injection for the app: on invoke it installs the Android logger, registers
 * the stored Application as a single instance for both the Context and the Application type, then
 * loads PlaceModule and DataModule. Both bindings go into the root scope's bean registry before
 * the modules load, so module definitions that ask for a Context or an Application can resolve
 * them.
 */
package app.place;

import android.app.Application;
import android.content.Context;

import app.place.modules.DataModule;
import app.place.modules.PlaceModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.logger.AndroidLogger;
import org.koin.core.KoinApplication;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.registry.BeanRegistry;
import org.koin.core.scope.Scope;
import org.koin.core.scope.ScopeDefinition;

import java.util.Arrays;
import java.util.List;

// Koin start-up block: Android logger, Android context bindings, then the app's modules.
public final class ModuleInitializer extends Lambda<Unit> implements Function1<KoinApplication, Unit> {
   /**
    * Set once by the constructor; both provider lambdas below return this same object.
    */
   public final Application application;

   public ModuleInitializer(Application application) {
      // Arity 1 tells the Kotlin Lambda base that invoke takes one argument, matching Function1.
      super(1);
      this.application = application;
   }

   @Override
   public Unit invoke(KoinApplication koinApplication) {
      // The logger is replaced before the first log call, so the INFO checks below ask the Android
      // logger.
      KoinApplication.Companion.setLogger(new AndroidLogger(Level.INFO));
      if (KoinApplication.Companion.getLogger().isAt(Level.INFO)) {
         KoinApplication.Companion.getLogger().info("[init] declare Android Context");
      }

      // Context and Application are both declared as singles backed by the application
      BeanRegistry contextRegistry = koinApplication.getKoin().getRootScope().getBeanRegistry();
      Function2<Scope, DefinitionParameters, Context> contextProvider = (scope, parameters) -> application;
      // Qualifier and scope name are null, so the definition is found by the Context type alone.
      BeanDefinition<Context> contextDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(Context.class));
      contextDefinition.setDefinition(contextProvider);
      // Single means the provider runs once and its result is cached for later lookups.
      contextDefinition.setKind(Kind.Single);
      contextRegistry.saveDefinition(contextDefinition);

      // This is the same root-scope registry as above, fetched again.
      BeanRegistry applicationRegistry = koinApplication.getKoin().getRootScope().getBeanRegistry();
      Function2<Scope, DefinitionParameters, Application> applicationProvider = (scope, parameters) -> application;
      BeanDefinition<Application> applicationDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(Application.class));
      applicationDefinition.setDefinition(applicationProvider);
      applicationDefinition.setKind(Kind.Single);
      applicationRegistry.saveDefinition(applicationDefinition);

      // Modules load in list order: PlaceModule first, then DataModule.
      List<Module> modules = Arrays.asList(PlaceModule.module, DataModule.module);

      // With INFO logging, modules are loaded through a timed path that also reports the definition count
      if (KoinApplication.Companion.getLogger().isAt(Level.INFO)) {
         long start = System.nanoTime();
         // Bean definitions are loaded before scope definitions; the same order is kept in the
         // untimed branch.
         koinApplication.getKoin().getRootScope().getBeanRegistry().loadModules(modules);
         koinApplication.getKoin().getScopeRegistry().loadScopes$koin_core(modules);
         // The duration is held as a double so the division keeps fractions, e.g. 2,500,000 ns
         // gives 2.5 ms.
         double elapsed = System.nanoTime() - start;
         double elapsedMs = elapsed / 1E06;
         // The root count includes the two Android bindings saved above.
         int rootCount = koinApplication.getKoin().getRootScope().getBeanRegistry().getAllDefinitions().size();
         int scopedCount = 0;
         // Definitions from every scope set are added to the root count, e.g. 10 root plus scopes
         // with 3 and 2 gives 15.
         for (ScopeDefinition scopeDefinition : koinApplication.getKoin().getScopeRegistry().getScopeSets()) {
            scopedCount += scopeDefinition.getDefinitions().size();
         }
         KoinApplication.Companion.getLogger().info("total " + (rootCount + scopedCount) + " registered definitions");
         KoinApplication.Companion.getLogger().info("load modules in " + elapsedMs + " ms");
      } else {
         // Without INFO logging, the same two loads run untimed and nothing is counted.
         koinApplication.getKoin().getRootScope().getBeanRegistry().loadModules(modules);
         koinApplication.getKoin().getScopeRegistry().loadScopes$koin_core(modules);
      }
      // Unit.INSTANCE is the Kotlin no-value result that Function1 requires.
      return Unit.INSTANCE;
   }
}
