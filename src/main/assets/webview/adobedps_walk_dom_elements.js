// DOM walk: marks every element that scrolls its own content with data-dps-scrolls, so that the
// main event bridge lets the page take the touches that start on it.
(function () {
  var elements = document.getElementsByTagName('*');
  for (var i = 0; i < elements.length; i++) {
    var element = elements[i];
    var style = window.getComputedStyle(element);
    var scrolls = /auto|scroll/.test(style.overflowX + ' ' + style.overflowY) &&
        (element.scrollWidth > element.clientWidth || element.scrollHeight > element.clientHeight);
    if (scrolls) {
      element.setAttribute('data-dps-scrolls', 'true');
    }
  }
})();
