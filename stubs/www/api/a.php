<?xml version="1.0" encoding="utf-8"?>
<!-- Stand-in ad/template server: the template list that TempFolderThread reads. -->
<templates>
    <template name="Red" previewUrl="http://adserver.example/templates/red.png" fileName="red.png" />
    <template name="Green" previewUrl="http://adserver.example/templates/green.png" fileName="green.png" />
</templates>
