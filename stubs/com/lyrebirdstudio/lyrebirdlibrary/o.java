// Stand-in for the Lyrebird effects library's effect strip adapter (class "o"): a RecyclerView
// adapter (support library 28) that shows each effect of a name list as a square tile built in
// code (no layouts). A tap selects the tile and reports its position to the a_2 and a_4 listeners
// and its name to the a_3 listener. Preview swatches (the last constructor argument, which the app
// passes as false) are not drawn.
package com.lyrebirdstudio.lyrebirdlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class o extends RecyclerView.Adapter<o.Tile> {

    /** Told the position of a tapped effect. */
    public interface a_2 {
        void a(int position);
    }

    /** Told the name of a tapped effect (b) and, with previews on, its preview swatch (c). */
    public interface a_3 {
        void b(String effectName);

        void c(Bitmap preview);
    }

    /** Told position, group (always 0: every effect is a colour matrix), effect index and name of a tapped effect. */
    public interface a_4 {
        void a(int position, int effectGroupType, int effectType, String effectName);
    }

    public static final class Tile extends RecyclerView.ViewHolder {
        final TextView label;

        Tile(TextView label) {
            super(label);
            this.label = label;
        }
    }

    private final String[] names;
    private final a_3 nameListener;
    private final int colorRes;
    private final int selectedColorRes;
    private final int tileSizeDp;
    private a_2 positionListener;
    private a_4 effectListener;
    private int selected = 0;

    /**
     * @param names            effect names, one tile each (e.b_4)
     * @param listener         told the tapped effect's name (and its swatch with previews on); may be null
     * @param colorRes         colour resource of a tile's background
     * @param selectedColorRes colour resource of the selected tile's background
     * @param tileSizeDp       width and height of a tile in dp
     * @param previews         preview swatches; not drawn by this stand-in
     */
    public o(String[] names, a_3 listener, int colorRes, int selectedColorRes, int tileSizeDp, boolean previews) {
        this.names = names;
        this.nameListener = listener;
        this.colorRes = colorRes;
        this.selectedColorRes = selectedColorRes;
        this.tileSizeDp = tileSizeDp;
    }

    public void a(a_2 listener) {
        this.positionListener = listener;
    }

    public void a(a_4 listener) {
        this.effectListener = listener;
    }

    @Override
    public Tile onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tileSizeDp,
                context.getResources().getDisplayMetrics()));
        TextView label = new TextView(context);
        label.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int pad = size / 10;
        label.setPadding(pad, pad, pad, pad);
        final Tile tile = new Tile(label);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = tile.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    select(position);
                }
            }
        });
        return tile;
    }

    @Override
    public void onBindViewHolder(Tile tile, int position) {
        Context context = tile.label.getContext();
        tile.label.setText(names[position]);
        boolean isSelected = position == selected;
        tile.label.setBackgroundColor(ContextCompat.getColor(context, isSelected ? selectedColorRes : colorRes));
        tile.label.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    private void select(int position) {
        int previous = selected;
        selected = position;
        notifyItemChanged(previous);
        notifyItemChanged(position);
        if (nameListener != null) {
            nameListener.b(names[position]);
        }
        if (positionListener != null) {
            positionListener.a(position);
        }
        if (effectListener != null) {
            effectListener.a(position, 0, position, names[position]);
        }
    }
}
