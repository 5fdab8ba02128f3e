package filenet.vw.toolkit.utils;

import java.awt.event.KeyAdapter;

/**
 * The key listener the toolkit's components share.
 */
public class VWKeyAdapter extends KeyAdapter
{
	public static final VWKeyAdapter s_keyAdapter = new VWKeyAdapter();
}
