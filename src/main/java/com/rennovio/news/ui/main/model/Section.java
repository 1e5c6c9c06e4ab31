/*
 * Model type with no fields or methods of its own beyond BaseObject.
 */
package com.rennovio.news.ui.main.model;

import com.rennovio.news.base.model.BaseObject;

public class Section extends BaseObject {
}
