/*
 * A tree entry whose id, parent id and name fields carry the runtime node annotations, so
 * reflective code can find each role by annotation instead of by field name; the constructor sets
 * only those three.
 */
package com.pribetia.studentmobile.widget.TreeView.bean;

import com.pribetia.studentmobile.widget.TreeView.tree.bean.TreeNodeId;
import com.pribetia.studentmobile.widget.TreeView.tree.bean.TreeNodeLabel;
import com.pribetia.studentmobile.widget.TreeView.tree.bean.TreeNodePid;

public class FileBean
{
    @TreeNodeId
    private int _id;
    @TreeNodePid
    private int parentId;
    @TreeNodeLabel
    private String name;
    private long length;
    private String desc;

    public FileBean(int _id, int parentId, String name)
    {
        this._id = _id;
        this.parentId = parentId;
        this.name = name;
    }



}
