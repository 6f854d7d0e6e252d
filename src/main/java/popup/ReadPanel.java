package popup;

/** A panel shown in the reader (an ad or promotion panel below the page): the panel of package ad. */
public interface ReadPanel extends ad.ReadPanel {
}
