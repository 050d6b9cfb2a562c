/*
 * Mutable holder for one promotion entry; the load tasks fill it through the setters, and the list
 * adapters read title, description and type back.
 */
package com.example.youti_jiaolian.promote;

public final class PromoteItem {
  /**
   * The load tasks set this to 0 or 1; MyPromoteAdapter treats only 0 specially.
   */
  private int type;
  private String title;
  private String description;
  private String url;
  
  public final String getDescription() {
    return this.description;
  }
  
  public final void setType(int type) {
    this.type = type;
  }
  
  public final void setDescription(String description) {
    this.description = description;
  }
  
  public final String getTitle() {
    return this.title;
  }
  
  public final void setTitle(String title) {
    this.title = title;
  }
  
  public final int getType() {
    return this.type;
  }
  
  public final void setUrl(String url) {
    this.url = url;
  }
}
