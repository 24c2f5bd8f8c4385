package listener;

import pagelistener.OnPageChangeListener;

/** A screen's own listener on a ConvenientBanner's pages, called after the dots are updated. */
public interface PageChangeListener extends OnPageChangeListener {
}
