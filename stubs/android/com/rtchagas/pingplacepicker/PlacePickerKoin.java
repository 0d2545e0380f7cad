// Stand-in for the place-picker library's holder of its Koin application (the library is not
// served): PlacePickerClickListener stores the application here and the picker screen reads it.
package com.rtchagas.pingplacepicker;

import org.koin.core.KoinApplication;

public final class PlacePickerKoin {
    public static KoinApplication koinApplication;

    private PlacePickerKoin() {}
}
