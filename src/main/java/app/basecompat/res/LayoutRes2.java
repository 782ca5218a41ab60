/*
 * Maps the basecompat layout names to their resource ids, one int field per XML file. Each value
 * can be passed wherever a layout id is expected, such as inflate or setContentView. Renaming or
 * deleting a layout file removes its R field, so the matching line here stops compiling and must
 * be changed with it. basecompat_widget_saoitem_group shares this prefix but is declared in
 * app.common.kit.res.LayoutIds, so a search for a layout must cover both classes.
 */
package app.basecompat.res;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutRes2 {
    /**
     * The basecompat_dialog_ entries are the layouts for dialog content, one file each.
     */
    public static final int basecompat_dialog_actionbar = R.layout.basecompat_dialog_actionbar;
    public static final int basecompat_dialog_edittext = R.layout.basecompat_dialog_edittext;
    public static final int basecompat_dialog_filepicker = R.layout.basecompat_dialog_filepicker;
    /**
     * The file picker uses three layouts: the dialog itself, one breadcrumb entry and one list
     * entry.
     */
    public static final int basecompat_dialog_filepicker_breadcrumb_item = R.layout.basecompat_dialog_filepicker_breadcrumb_item;
    public static final int basecompat_dialog_filepicker_item = R.layout.basecompat_dialog_filepicker_item;
    public static final int basecompat_dialog_loading = R.layout.basecompat_dialog_loading;
    public static final int basecompat_dialog_picture = R.layout.basecompat_dialog_picture;
    public static final int basecompat_dialog_text_input = R.layout.basecompat_dialog_text_input;
    public static final int basecompat_dialog_yesno = R.layout.basecompat_dialog_yesno;
    /**
     * The plain item layouts start here and are not prefixed with dialog_ or widget_.
     */
    public static final int basecompat_edittext = R.layout.basecompat_edittext;
    public static final int basecompat_multi_text_item = R.layout.basecompat_multi_text_item;
    public static final int basecompat_textview_item = R.layout.basecompat_textview_item;
    public static final int basecompat_textview_switch = R.layout.basecompat_textview_switch;
    public static final int basecompat_textview_widget = R.layout.basecompat_textview_widget;
    /**
     * The widget_ layouts start here, and the name basecompat_widget_acionbar is spelled exactly
     * as its file is.
     */
    public static final int basecompat_widget_acionbar = R.layout.basecompat_widget_acionbar;
    /**
     * All saoitem layouts share this prefix, with one file per kind of row: button, checkbox,
     * divider, text and switch.
     */
    public static final int basecompat_widget_saoitem_button = R.layout.basecompat_widget_saoitem_button;
    public static final int basecompat_widget_saoitem_checkbox = R.layout.basecompat_widget_saoitem_checkbox;
    public static final int basecompat_widget_saoitem_divider = R.layout.basecompat_widget_saoitem_divider;
    public static final int basecompat_widget_saoitem_h56_text = R.layout.basecompat_widget_saoitem_h56_text;
    public static final int basecompat_widget_saoitem_switch = R.layout.basecompat_widget_saoitem_switch;
    public static final int basecompat_widget_saoitem_text = R.layout.basecompat_widget_saoitem_text;
    public static final int basecompat_widget_saoitem_text_message = R.layout.basecompat_widget_saoitem_text_message;
    public static final int basecompat_widget_saolistitem_checkbox = R.layout.basecompat_widget_saolistitem_checkbox;
}
