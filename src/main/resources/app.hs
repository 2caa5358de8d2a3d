<?xml version="1.0" encoding="UTF-8"?>
<helpset version="2.0">
  <title>Help</title>
  <maps>
    <homeID>help</homeID>
    <mapref location="releasableshelp/map.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Contents</label>
    <type>javax.help.TOCView</type>
    <data>releasableshelp/toc.xml</data>
  </view>
  <presentation default="true">
    <name>MainWindow</name>
    <size width="800" height="600"/>
    <location x="10" y="10"/>
    <title>Help</title>
    <toolbar>
      <helpaction>javax.help.BackAction</helpaction>
      <helpaction>javax.help.ForwardAction</helpaction>
      <helpaction>javax.help.HomeAction</helpaction>
    </toolbar>
  </presentation>
</helpset>
