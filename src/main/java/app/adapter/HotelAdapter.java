/*
 * Binds a list of hotel records, each a string map, into rows of the lazy_hotel_adapter layout
 * that show name, tag line and distance. Each row gets two buttons: one calls the hotel's mobile
 * number and one opens map directions from the device's saved position to the hotel. The saved
 * position comes from the "clat" and "clong" preferences in PreferenceStore, which must be written
 * elsewhere before a directions tap gives a useful start point. The hotels list is read live, so
 * changes to it show only after the caller notifies the adapter.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PreferenceStore;

import com.brirotra.lazyme.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HotelAdapter extends RecyclerView.Adapter {

    /**
     * Created in the constructor and used only by the directions buttons to read the saved current
     * position.
     */
    public PreferenceStore sessionManager;
    /**
     * Also used for permission checks and to start call and map activities, so in practice it must
     * be an Activity.
     */
    public Context context;
    public ArrayList<HashMap<String, String>> hotels;

    public HotelAdapter(Context context, ArrayList<HashMap<String, String>> hotels) {
        this.context = context;
        this.hotels = hotels;
        this.sessionManager = new PreferenceStore(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout params, so they are set on the next
        // line to full width and wrapped height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lazy_hotel_adapter, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new HotelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe only because onCreateViewHolder returns a HotelViewHolder for every view type.
        HotelViewHolder hotelViewHolder = (HotelViewHolder) holder;
        hotelViewHolder.hotelName.setText(this.hotels.get(position).get("hotel_name"));
        hotelViewHolder.tagLine.setText(this.hotels.get(position).get("tag_line"));
        hotelViewHolder.distance.setText(this.hotels.get(position).get("distance"));
        // Read once per bind and captured by the click lambdas below, so each button acts on the
        // row it was bound for.
        String latitude = this.hotels.get(position).get("latitude");
        String longitude = this.hotels.get(position).get("longitude");
        String mobile = this.hotels.get(position).get("mobile");
        hotelViewHolder.callButton.setOnClickListener(v -> {
            // The (Activity) cast on the next line requires the adapter's context to be an
            // Activity, or ClassCastException is thrown.
            if (ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.CALL_PHONE"}, 1);
            }
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + mobile));
            // requestPermissions returns at once without waiting for the user, so this second
            // check usually fails on the first tap; the call is placed only on a tap made after
            // the permission is held.
            if (ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            context.startActivity(intent);
        });
        hotelViewHolder.directionButton.setOnClickListener(v -> {
            // Both values fall back to an empty string when the preference has never been written.
            String clat = sessionManager.prefs.getString("clat", "");
            String clong = sessionManager.prefs.getString("clong", "");
            try {
                // Example: clat "12.9", clong "77.5", latitude "13.0", longitude "77.6" give
                // saddr=12.9,77.5&daddr=13.0,77.6.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://maps.google.com/maps?saddr=" + clat + "," + clong + "&daddr=" +
                                latitude + "," + longitude));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.hotels.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so binding does not search the tree
     * again.
     */
    class HotelViewHolder extends RecyclerView.ViewHolder {

        public Button callButton;
        public Button directionButton;
        public TextView hotelName;
        public TextView tagLine;
        public TextView distance;

        public HotelViewHolder(View v) {
            super(v);
            this.callButton = (Button) v.findViewById(R.id.call);
            this.directionButton = (Button) v.findViewById(R.id.direction);
            this.hotelName = (TextView) v.findViewById(R.id.hotel_name);
            this.tagLine = (TextView) v.findViewById(R.id.tagline);
            this.distance = (TextView) v.findViewById(R.id.distance);
        }
    }
}
