/*
 * Models one entry of the side menu and builds menu data from a JSON "columns" array in two
 * shapes. parseJson returns a flat list of top-level columns. Each column holds its child entries
 * in subGroups and takes a color in turn from Constant.colors. parseJson1 returns TreeNode objects
 * for a tree view, with children attached as nodes. Every instance reports the same row layout
 * through LayoutItemType.
 */
package com.rennovio.news.ui.main.model;

import com.rennovio.news.R;
import com.rennovio.news.util.Constant;
import com.lt.pms.commonlibrary.views.treeview.LayoutItemType;
import com.lt.pms.commonlibrary.views.treeview.TreeNode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuItem implements LayoutItemType
{
	private String id;
	private String title;
	private boolean isFixed;
	private String img;
	private String isfav;
	/**
	 * Set only on top-level columns by parseJson; child entries keep 0.
	 */
	private int color;
	/**
	 * Stays null unless parseJson finds a non-empty "sarry" array for the column.
	 */
	private List<MenuItem> subGroups;
	private boolean isSection;//组
	private boolean isContent;//内容

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getIsfav() {
		return isfav;
	}
	public void setIsfav(String isfav) {
		this.isfav = isfav;
	}

	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public List<MenuItem> getSubGroups() {
		return subGroups;
	}
	public void setSubGroups(List<MenuItem> subGroups) {
		this.subGroups = subGroups;
	}
	public boolean isSection() {
		return isSection;
	}
	public void setSection(boolean isSection) {
		this.isSection = isSection;
	}
	public boolean isContent() {
		return isContent;
	}
	public void setContent(boolean isContent) {
		this.isContent = isContent;
	}
	public boolean isFixed() {
		return isFixed;
	}
	public void setFixed(boolean isFixed) {
		this.isFixed = isFixed;
	}

	public static List<MenuItem> parseJson(JSONObject object){

		List<MenuItem> menuItems = new ArrayList<MenuItem>();

		// Constant.colors must be non-empty, since i % colorLen divides by its length.
		int colorLen = Constant.colors.length;

		try{
			JSONArray jArray = object.getJSONArray("columns");
			for(int i=0, count=jArray.length(); i<count; i++) {
				JSONObject jitem = jArray.getJSONObject(i);
				MenuItem menu = new MenuItem();
				menu.setId(jitem.optString("id"));
				menu.setTitle(jitem.optString("title"));
				// Colors repeat in order: with 3 colors, column index 4 takes colors[1].
				menu.setColor(Constant.colors[i%colorLen]);
				menu.setContent(true);
				// Children are read from "sarry" here, while parseJson1 reads "sarray". They get
				// id, title, img and isfav, but no color or content flag.
				JSONArray subArray= jitem.optJSONArray("sarry");
				if(subArray!=null&&subArray.length()>0){
					List<MenuItem> subList = new ArrayList<MenuItem>();
					for (int j=0, countj=subArray.length(); j<countj; j++) {
						JSONObject subitem = subArray.getJSONObject(j);
						MenuItem menuItem = new MenuItem();
						menuItem.setId(subitem.optString("id"));
						menuItem.setTitle(subitem.optString("title"));
						menuItem.setImg(subitem.optString("img"));
						menuItem.setIsfav(subitem.optString("isfav"));
						subList.add(menuItem);
					}
					menu.setSubGroups(subList);
				}
				menuItems.add(menu);
			}
		} catch (JSONException e) {
			// A bad element ends parsing, but the columns already added are still returned.
			e.printStackTrace();
		}

		return menuItems;

	}

	public static List<TreeNode> parseJson1(JSONObject object){

		List<TreeNode> menuItems = new ArrayList<TreeNode>();

		try{
			JSONArray jArray = object.getJSONArray("columns");
			for(int i=0, count=jArray.length(); i<count; i++) {
				JSONObject jitem = jArray.getJSONObject(i);
				MenuItem menu = new MenuItem();
				menu.setId(jitem.optString("id"));
				menu.setTitle(jitem.optString("title"));
				menu.setContent(true);
				// Each column's MenuItem is wrapped in a node. No color is set here, and children
				// carry only id and title.
				TreeNode<MenuItem> menuNode = new TreeNode<>(menu);
				// A column without "sarray" keeps no children, and the later columns are still read.
				JSONArray jitemArray = jitem.optJSONArray("sarray");
				if(jitemArray!=null&&jitemArray.length()>0){
					for (int j=0, countj=jitemArray.length(); j<countj; j++) {
						JSONObject subitem = jitemArray.getJSONObject(j);
						MenuItem menuItem = new MenuItem();
						menuItem.setId(subitem.optString("id"));
						menuItem.setTitle(subitem.optString("title"));
						TreeNode<MenuItem> subMenuNode = new TreeNode<>(menuItem);
						menuNode.addChild(subMenuNode);
					}
				}

				menuItems.add(menuNode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return menuItems;

	}

	/**
	 * Every item, whether a column or a child, uses this one row layout in the tree view.
	 */
	@Override
	public int getLayoutId() {
		return R.layout.layout_menu_list_item;
	}
}
