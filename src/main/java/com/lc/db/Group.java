/*
 * Plain data holder for one record with seven nullable fields. The field names match the columns
 * of usertable created in UserSqlite, so one instance can carry one row. It holds no logic and no
 * validation, and any setter accepts null.
 */
package com.lc.db;

public class Group {
	  /**
	   * The Integer fields (atimes, atype) are boxed, so an unset value is null rather than 0.
	   * Unboxing one while it is still null throws a NullPointerException.
	   */
	  private String aover;
	  private Integer atimes;
	  private Integer atype;
	  private String id;
	  private String jhdate;
	  private String sjname;
	  private String typename;

	  /**
	   * Leaves all seven fields null.
	   */
	  public Group()
	  {
	  }

	  /**
	   * Sets six fields through their setters. The id field is not a parameter, so it stays null
	   * until setId is called.
	   */
	  public Group(String jhdate, String sjname, String aover, Integer atype, String typename, Integer atimes)
	  {
	    setJhdate(jhdate);
	    setSjname(sjname);
	    setAover(aover);
	    setAtype(atype);
	    setTypename(typename);
	    setAtimes(atimes);
	  }

	  public String getJhdate()
	  {
	    return this.jhdate;
	  }

	  public void setJhdate(String jhdate)
	  {
	    this.jhdate = jhdate;
	  }

	  public String getSjname()
	  {
	    return this.sjname;
	  }

	  public void setSjname(String sjname)
	  {
	    this.sjname = sjname;
	  }

	  public String getTypename()
	  {
	    return this.typename;
	  }

	  public void setTypename(String typename)
	  {
	    this.typename = typename;
	  }

	  public Integer getAtype()
	  {
	    return this.atype;
	  }

	  public void setAtype(Integer atype)
	  {
	    this.atype = atype;
	  }

	  public Integer getAtimes()
	  {
	    return this.atimes;
	  }

	  public void setAtimes(Integer atimes)
	  {
	    this.atimes = atimes;
	  }

	  public String getAover()
	  {
	    return this.aover;
	  }

	  public void setAover(String aover)
	  {
	    this.aover = aover;
	  }

	  /**
	   * The id is a String here, while usertable declares id as an integer key. Any code that
	   * copies between the two must convert it.
	   */
	  public String getId()
	  {
	    return this.id;
	  }

	  public void setId(String id)
	  {
	    this.id = id;
	  }

}
