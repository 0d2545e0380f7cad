/*
 * Binds a list of order records, each a string map, into rows of the demo_adapter layout showing
 * status, customer name, service type, address, time and date. A row's status text turns red when
 * its "decline_status" value is "1" and otherwise shows the layout's own status colors. Those
 * default colors are captured in each view holder when it is created, so a recycled row that was
 * red before is reset correctly when bound to a different order. The orders list is read live, so
 * changes to it appear only after the caller notifies the adapter.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirotra.lazyme.R;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderAdapter extends RecyclerView.Adapter {

    /**
     * Each map must hold a "decline_status" entry; the other keys only feed setText.
     */
    public ArrayList<HashMap<String, String>> orders;

    public OrderAdapter(Context context, ArrayList<HashMap<String, String>> orders) {
        this.orders = orders;
        SharedPreferences sharedPreferences = context.getSharedPreferences("SeekingDaddie", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null parent discards the layout's root params, so full width and wrapped height are
        // set explicitly on the next line.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_adapter, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        // The "order" key supplies the status label text, not an order id.
        orderViewHolder.status.setText(this.orders.get(position).get("order"));
        orderViewHolder.username.setText(this.orders.get(position).get("uname"));
        orderViewHolder.serviceType.setText(this.orders.get(position).get("order_type"));
        orderViewHolder.address.setText(this.orders.get(position).get("uaddress"));
        orderViewHolder.time.setText(this.orders.get(position).get("order_time"));
        orderViewHolder.date.setText(this.orders.get(position).get("order_date"));
        String latitude = this.orders.get(position).get("latitude");
        String longitude = this.orders.get(position).get("longitude");
        String mobile = this.orders.get(position).get("mobile");
        String declineStatus = this.orders.get(position).get("decline_status");
        // Throws NullPointerException if a map has no "decline_status" key; any value other than
        // "1", such as "0", takes the default-color branch.
        if (declineStatus.equals("1")) {
            orderViewHolder.status.setTextColor(Color.RED);
        } else {
            // Restoring the captured colors is needed because holders are reused; without this
            // branch a row recycled from a declined order would stay red.
            orderViewHolder.status.setTextColor(orderViewHolder.statusColors);
        }
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    /**
     * Caches the six text views plus the status view's original colors for one inflated row.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        public TextView status;
        public TextView username;
        public TextView serviceType;
        public TextView address;
        public TextView time;
        public TextView date;
        public ColorStateList statusColors;

        public OrderViewHolder(View v) {
            super(v);
            this.status = (TextView) v.findViewById(R.id.status);
            this.username = (TextView) v.findViewById(R.id.username);
            this.serviceType = (TextView) v.findViewById(R.id.servicetype);
            this.address = (TextView) v.findViewById(R.id.uaddress);
            this.time = (TextView) v.findViewById(R.id.time);
            this.date = (TextView) v.findViewById(R.id.date);
            // Taken before any bind changes the color, so it stays the layout's default and serves
            // as the reset value for every later bind.
            this.statusColors = this.status.getTextColors();
        }
    }
}
