// Stand-in for the place-picker library's holder of its Koin application (the library is not
// served): PlacePickerClickListener stores the application here and the picker screen reads it.
package b.g.a.a;

import org.koin.core.KoinApplication;

public final class b_2 {
    public static KoinApplication a;

    private b_2() {}
}
