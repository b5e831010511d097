package Local::Greet;
our $VERSION = '0.01';
sub hello { return "Hello, $_[0]!" }
1;
