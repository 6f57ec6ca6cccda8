// New windows: window.open calls and links with target="_blank" go to the app, which opens them
// in its in-app browser or in another app.
(function () {
  if (window.dpsNewWindows) {
    return;
  }
  window.dpsNewWindows = true;
  function absolute (url) {
    var link = document.createElement('a');
    link.href = url;
    return link.href;
  }
  window.open = function (url) {
    dpsWebView.openInNewWindow(absolute(url));
    return null;
  };
  document.addEventListener('click', function (event) {
    for (var node = event.target; node; node = node.parentNode) {
      if (node.tagName == 'A' && node.target == '_blank' && node.href) {
        event.preventDefault();
        dpsWebView.openInNewWindow(node.href);
        return;
      }
    }
  }, true);
})();
