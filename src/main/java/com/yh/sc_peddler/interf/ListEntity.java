/*
 * Serializable contract for wrappers that expose a list of Entity subclasses.
 */
package com.yh.sc_peddler.interf;

import com.yh.sc_peddler.bean.Entity;

import java.io.Serializable;
import java.util.List;

public interface ListEntity<T extends Entity> extends Serializable {

    public List<T> getList();

}
