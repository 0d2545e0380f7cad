package app.place;

import android.app.Application;
import android.content.Context;

import app.place.modules.DataModule;
import app.place.modules.PlaceModule;

import e.c.b.l;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Koin start-up block: Android logger, Android context bindings, then the app's modules.
public final class ModuleInitializer extends e.c.b.h_2 implements e.c.a.b_2 {
   public final Application application;

   public ModuleInitializer(Application application) {
      super(1);
      this.application = application;
   }

   @Override
   public Object a(Object receiver) {
      i.b.b.b_2 koinApplication = (i.b.b.b_2) receiver;
      i.b.b.e.b_2 level = i.b.b.e.b_2.INFO;
      i.b.b.b_2.a(new i.b.a.c.b_2(level));
      Application androidContext = this.application;
      if (i.b.b.b_2.b().a(i.b.b.e.b_2.INFO)) {
         i.b.b.b_2.b().c("[init] declare Android Context");
      }

      // Context and Application are both declared as singles backed by the application
      i.b.b.i.a_2 contextRegistry = koinApplication.c.b.a;
      i.b.a.b.a.a_2 contextProvider = new i.b.a.b.a.a_2(androidContext);
      i.b.b.b.d_2 contextKind = i.b.b.b.d_2.Single;
      i.b.b.b.c_2 contextDefinition = new i.b.b.b.c_2<>(null, null, l.a(Context.class));
      contextDefinition.c = contextProvider;
      contextDefinition.a(contextKind);
      contextRegistry.a(contextDefinition);

      i.b.b.i.a_2 applicationRegistry = koinApplication.c.b.a;
      i.b.a.b.a.b_2 applicationProvider = new i.b.a.b.a.b_2(androidContext);
      i.b.b.b.d_2 applicationKind = i.b.b.b.d_2.Single;
      i.b.b.b.c_2 applicationDefinition = new i.b.b.b.c_2<>(null, null, l.a(Application.class));
      applicationDefinition.c = applicationProvider;
      applicationDefinition.a(applicationKind);
      applicationRegistry.a(applicationDefinition);

      // Modules load in array order: PlaceModule first, then DataModule.
      i.b.b.f.a_2[] moduleArray = new i.b.b.f.a_2[2];
      moduleArray[0] = PlaceModule.module;
      moduleArray[1] = DataModule.module;
      List modules = e.a.a_2.a(moduleArray);

      // With INFO logging, modules are loaded through a timed path that also reports the definition count
      if (i.b.b.b_2.a.a(i.b.b.e.b_2.INFO)) {
         long start = System.nanoTime();
         i.b.b.b_2.a(koinApplication, modules);
         // Nanoseconds are divided by 1E06 to give milliseconds, so 2,500,000 ns is logged as 2.5
         // ms.
         double elapsed = System.nanoTime() - start;
         double elapsedMs = elapsed / 1E06;
         // The total adds the root definitions to the definitions of every scope, so 5 root plus
         // scopes of 2 and 3 is logged as 10.
         int rootCount = koinApplication.c.b.a.a.size();
         Iterable definitions = koinApplication.c.a.a.values();
         // The list is presized from the definitions collection, with 10 passed along as the
         // fallback size.
         ArrayList counts = new ArrayList<>(b.c.a.a.e.f.d_2.a(definitions, 10));
         for (i.b.b.j.c_2 scopeDefinition : (Iterable<i.b.b.j.c_2>) definitions) {
            counts.add(scopeDefinition.a.size());
         }
         int scopedCount = 0;
         Iterator iterator = counts.iterator();
         while (iterator.hasNext()) {
            scopedCount += ((Number) iterator.next()).intValue();
         }
         i.b.b.b_2.a.c("total " + (rootCount + scopedCount) + " registered definitions");
         i.b.b.b_2.a.c("load modules in " + elapsedMs + " ms");
      } else {
         koinApplication.c.b.a.a(modules);
         koinApplication.c.a.a(modules);
      }
      return e.k_2.a;
   }
}
