package app.ui.selection;

/**
选择项目接口
 */
public interface SelectionItem {

    /**
    获取项目位置
     @return 位置
     */
    int getPosition();

    /**
    设置是否可以选择
     */
    void setSelectable(boolean selectable);

    /**
    设置是否已经选择
     @param  selected     项目是否已经选择
     */
    void setSelected(boolean selected);

}
