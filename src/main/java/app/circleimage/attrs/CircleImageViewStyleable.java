/*
 * Maps each circle-image attribute to its position in the CircleImageView array, so a
 * styled-attribute lookup can read each value by index.
 */
package app.circleimage.attrs;

public final class CircleImageViewStyleable {
  public static final int CircleImageView_civ_border_color = 0;

  public static final int CircleImageView_civ_border_overlay = 1;

  public static final int CircleImageView_civ_border_width = 2;

  public static final int CircleImageView_civ_circle_background_color = 3;

  /**
   * Entry order must match the index constants above: index 2, for example, reads
   * civ_border_width.
   */
  public static final int[] CircleImageView = new int[] {
    com.brirotra.lazyme.R.attr.civ_border_color,
    com.brirotra.lazyme.R.attr.civ_border_overlay,
    com.brirotra.lazyme.R.attr.civ_border_width,
    com.brirotra.lazyme.R.attr.civ_circle_background_color
  };
}
